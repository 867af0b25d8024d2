/*
 * Stores the VIN base-info response on the activity as vinInfo and runs its VIN validity check. On
 * failure, only a bean with code 7004 runs that check, and string errors are ignored.
 */
package app.callback

import com.search.carproject.act.OrderDetailActivity
import com.search.carproject.bean.VINForCarBaseInfoBean
import com.search.carproject.net.NetCallBack

class OrderDetailInfoCallback(private val activity: OrderDetailActivity) : NetCallBack<Any?>() {

    override fun onSuccess(o: Any?) {
        val bean = o as VINForCarBaseInfoBean?
        activity.vinInfo = bean?.data
        OrderDetailActivity.showVinErrorIfInvalid(activity)

    }

    override fun onFail(o: Any?) {
        val bean = o as VINForCarBaseInfoBean?
        if (bean != null && bean.code == 7004) {
            OrderDetailActivity.showVinErrorIfInvalid(activity)
        }
    }

    override fun onFail(errorMsg: String) {
    }
}
