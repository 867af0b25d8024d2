/*
 * Result hooks used by BaseSubscriber; only onSuccess is required, and both onFail overloads
 * default to doing nothing.
 */
package com.search.carproject.net;

public abstract class NetCallBack<T> {
    public abstract void  onSuccess(T t);
    public void  onFail(String msg){}
    public void  onFail(T t){}
}
