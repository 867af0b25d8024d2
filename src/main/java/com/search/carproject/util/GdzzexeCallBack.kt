/*
 * Network callback that logs a failed tracking upload and, on success, records in SPUtils that the
 * upload has been done.
 */
package com.search.carproject.util

import com.search.carproject.bean.BaseEntry
import com.search.carproject.net.NetCallBack

class GdzzexeCallBack :NetCallBack<BaseEntry>(){


    override fun onFail(errorMsg: String) {

        LogU.d("追踪++==$errorMsg")
    }

    override fun onSuccess(t: BaseEntry) {
        SPUtils.putIsHasUpLoadAdZZ(true)
        LogU.d("追踪++==成功")

    }

}
