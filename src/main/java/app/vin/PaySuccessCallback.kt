/*
 * Reacts to a completed VIP payment. It marks the user as VIP, posts a user-info refresh event,
 * reports the order and a counting event, notifies the dialog's listener and closes the dialog.
 */
package app.vin

import com.search.carproject.App
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.PayUtils
import org.greenrobot.eventbus.EventBus

class PaySuccessCallback(private val dialog: VipOpenDialog) : PayUtils.IPayUtilCallback {
    override fun onPaySuccess() {
        App.isVip = true
        EventBus.getDefault().post(BaseMessageEvent("UPDATE_USER_INFO", null))
        // The !! assumes LaunchPayCallback stored an order number first. A null number throws
        // here.
        GeneralUtil.upLoadAdGZFufei(dialog.mActivity.apiService,2,dialog.orderNo!!)
        GeneralUtil.onUMengClickEvent(dialog.mActivity,
            "on_pay_success_counts"
        )
        dialog.payResultListener?.onPaySuccess()
        dialog.dismiss()
    }

    override fun onPayFailure() {

    }
}
