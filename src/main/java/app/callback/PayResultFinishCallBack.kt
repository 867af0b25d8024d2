/*
 * On a successful request, opens the order list and closes PayResultActivity. onFail is not
 * overridden here, so only success moves on.
 */
package app.callback

import com.search.carproject.act.OrderListActivity
import com.search.carproject.act.PayResultActivity
import com.search.carproject.net.NetCallBack

class PayResultFinishCallBack(val activity: PayResultActivity) : NetCallBack<Any?>() {
    override fun onSuccess(o: Any?) {
        activity.navigateTo(OrderListActivity::class.java)
        activity.finish()
    }
}
