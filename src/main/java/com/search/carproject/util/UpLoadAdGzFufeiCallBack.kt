/*
 * Network callback for a BaseEntry request whose failure and success handlers both do nothing.
 */
package com.search.carproject.util

import com.search.carproject.bean.BaseEntry
import com.search.carproject.net.NetCallBack

/**
 * 追踪付费
 *
 */
class UpLoadAdGzFufeiCallBack():NetCallBack<BaseEntry>(){
    override fun onFail(errorMsg: String) {

    }

    override fun onSuccess(entry: BaseEntry) {

    }

}
