package com.search.carproject.util

import com.blankj.utilcode.util.LogUtils

/**
 * The app's log lines.
 */
object LogU {
    fun d(msg: String?) = LogUtils.d(msg)

    fun e(msg: String?) = LogUtils.e(msg)

    fun e(tag: String?, msg: Any?) = LogUtils.eTag(tag, msg)

    /** A server response. */
    fun dResp(msg: String?) = LogUtils.dTag("RESPONSE", msg)

    /** An EventBus message. */
    fun dMessageEvent(msg: String?) = LogUtils.dTag("MESSAGE_EVENT", msg)
}
