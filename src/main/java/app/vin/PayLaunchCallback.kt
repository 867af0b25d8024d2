/*
 * Handles the server reply to PayDialog's pay request, starting payment when the reply carries
 * data.
 */
package app.vin

import com.blankj.utilcode.util.GsonUtils
import com.search.carproject.bean.LaunchPaySdkBean
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.Tos

class PayLaunchCallback(private val dialog: PayDialog) : NetCallBack<Any?>() {
    override fun onFail(error: Any?) {
        val errorBean = error as LaunchPaySdkBean?
        if (errorBean != null) {
            // Only code 4001 shows a toast; other failures stay silent.
            if (errorBean.code == 4001) {
                Tos.showToastShort("请输入正确的车牌号")
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val payBean = result as LaunchPaySdkBean?
        if (payBean?.data != null) {
            // Data goes to payUtils as JSON; orderId is set right after for PayDialog's result
            // intents.
            dialog.payUtils.payMoney(GsonUtils.toJson(payBean.data), 1f, dialog.payMethod, "提交订单")
            dialog.orderId = payBean.data.order_no
        }
    }
}
