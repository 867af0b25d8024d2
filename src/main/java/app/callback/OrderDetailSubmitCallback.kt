/*
 * After a successful submit, flags the activity's data as changed and reloads it through initData.
 */
package app.callback

import com.search.carproject.act.OrderDetailActivity
import com.search.carproject.net.NetCallBack

class OrderDetailSubmitCallback(private val activity: OrderDetailActivity) : NetCallBack<Any?>() {

    override fun onSuccess(o: Any?) {
        activity.dataChanged = true
        activity.initData()
    }
}
