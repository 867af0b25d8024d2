package callback

import com.blankj.utilcode.util.GsonUtils
import com.search.carproject.bean.LaunchPaySdkBean
import com.search.carproject.frm.VipFragment
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.Tos

/**
 * The VIP tab's order: keeps the order number for the payment report and starts the pay SDK with
 * the chosen plan's price and pay method (the VIP sheet does the same in app.vin.LaunchPayCallback).
 */
class VipOrderCallback(val fragment: VipFragment) : NetCallBack<LaunchPaySdkBean>() {
    override fun onSuccess(bean: LaunchPaySdkBean) {
        fragment.adId = bean.data?.order_no
        fragment.payUtils.payMoney(GsonUtils.toJson(bean.data), fragment.price, fragment.payType, "VIP")
    }

    override fun onFail(msg: String?) {
        Tos.showToastShort(msg)
    }
}
