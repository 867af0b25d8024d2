/*
 * Fills PayResultActivity's two sample lists, accident reports and comments, from the demo
 * response. A null adapter is skipped, and a null response passes null to setList.
 */
package app.callback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.search.carproject.act.PayResultActivity
import com.search.carproject.bean.PayResultActDemoBean
import com.search.carproject.net.NetCallBack

class PayResultCallBack(val activity: PayResultActivity) : NetCallBack<Any?>() {
    override fun onSuccess(o: Any?) {
        o as PayResultActDemoBean?
        activity.accidentReportAdapter?.setList(o?.data?.report_example)
        activity.commentDemoAdapter?.setList(o?.data?.comment)
    }
}
