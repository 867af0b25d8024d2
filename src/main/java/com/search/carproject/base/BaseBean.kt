/*
 * A generic response wrapper holding a status code, message and typed payload.
 */
package com.search.carproject.base

open class BaseBean<T>{

    var code:Int=0
    var message:String?=null

    open val data:T?=null

    /**
     * code==0
     * 0代表请求成功，其余均代表出现异常
     */
    val isOk:Boolean
        get() = code == 0

}
