/*
 * Handles the reply that opens a payment. It stores the order number on the dialog for the later
 * success report. It then hands the order data to the dialog's PayUtils as JSON, with the amount
 * and method.
 */
package app.vin

import com.blankj.utilcode.util.GsonUtils
import com.search.carproject.bean.LaunchPaySdkBean
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.Tos

class LaunchPayCallback(private val dialog: VipOpenDialog) : NetCallBack<Any?>() {
    override fun onSuccess(model: Any?) {
        val payOrderInfo = model as LaunchPaySdkBean?
        dialog.orderNo = payOrderInfo?.data?.order_no
        val json = GsonUtils.toJson(payOrderInfo?.data)
        dialog.payUtils.payMoney(json, dialog.amount, dialog.payType, "VIP")
    }

    override fun onFail(errorMsg: String) {
        Tos.showToastShort(errorMsg)
    }
}
