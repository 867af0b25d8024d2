/*
 * Handles the car-info lookup for PayResultActivity. On success with data it copies the VIN, type,
 * engine number and brand name onto the activity's carBaseInfo, together with the activity's own
 * carNo. Every outcome then ends the same way: a short toast and a call to GeneralUtil.goWeChat.
 */
package app.callback

import com.search.carproject.act.PayResultActivity
import com.search.carproject.bean.CarDr5Info
import com.search.carproject.bean.VINForCarBaseInfoBean
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.Tos

class CarInfoCallBack(val activity: PayResultActivity) : NetCallBack<Any?>() {
    override fun onFail(s: String?) {
        super.onFail(s)
        Tos.showToastShort("操作失败，请联系客服处理")
        GeneralUtil.goWeChat(activity)
    }

    override fun onSuccess(o: Any?) {
        // A non-null result of another type throws at this cast; a null result goes to the else
        // branch.
        o as CarDr5Info?
        if (o?.data != null) {
            // Blank strings, null and the literals 0 and 1 fill the positions that the response
            // does not supply.
            activity.carBaseInfo = VINForCarBaseInfoBean.Data(
                 o.data?.brandName?:"", null, o.data?.brandName?:"", 0
                 , o.data?.vin
                 , "", 1, activity.carNo, o.data?.type,o.data?.engineNumber, ""
            )
            // The generated-licence path (PayResultLaunchBlock) is not built: it would make up the
            // licence the order needs, so customer service takes over.
            Tos.showToastShort("操作失败，请联系客服处理")
            GeneralUtil.goWeChat(activity)
        }else{
            Tos.showToastShort("操作失败，请联系客服处理")
            GeneralUtil.goWeChat(activity)
        }
    }
}
