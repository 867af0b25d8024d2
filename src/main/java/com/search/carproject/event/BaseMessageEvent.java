/*
 * Carries one event: a tag plus either a text message or a boolean value. Each two-argument
 * constructor fills one of these, leaving the other at null or false. Fields are public, so direct
 * access and the getters and setters give the same result.
 */
package com.search.carproject.event;

/**
 * 事件的基类
 */

public class BaseMessageEvent {

    public String tag;
    public String message;
    public boolean booleanValue;

    /**
     * Leaves tag and message null and booleanValue false until set.
     */
    public BaseMessageEvent() {
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public BaseMessageEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public BaseMessageEvent(String tag, boolean booleanValue) {
        this.tag = tag;
        this.booleanValue = booleanValue;
    }

}
