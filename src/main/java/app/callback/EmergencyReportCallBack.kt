/*
 * Fills EmergencyReportUrlActivity from a report response. The text fields are set at once, and
 * the report image is preloaded through Glide with its bottom cropped and passed to
 * ReportImageListener. A failed request shows the empty state and the action button instead.
 */
package app.callback

import android.view.View
import com.bumptech.glide.Glide
import com.search.carproject.act.EmergencyReportUrlActivity
import com.search.carproject.bean.DataOfChuxianN2
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.CropBottomTransformation
import com.search.carproject.util.Tos

class EmergencyReportCallBack(val activity: EmergencyReportUrlActivity) : NetCallBack<Any?>() {

    override fun onFail(errorMsg: String) {
        Tos.showToastShort(errorMsg)
        activity.showEmpty("服务器去火星了，重新加载试试吧！")
        activity.actionButton.visibility = View.VISIBLE
    }

    override fun onSuccess(o: Any?) {
        // A null or differently typed result throws at this cast.
        o as DataOfChuxianN2
        val data = o.data
        activity.mTvVin.text = "车辆VIN码：" + data.carinfo.vin
        activity.mTvOrder.text = "订单编号：" + data.carinfo.order_no
        activity.mtvReport.text = "报告时间：" + data.carinfo.report_time
        activity.mtvMode.text = data.model

        // preload() has no view target, so the image is displayed only by ReportImageListener.
        Glide.with(activity)
            .asDrawable()
            .load(o.data.report_img)
            .transform(CropBottomTransformation(700))
            .listener(ReportImageListener(activity, o))
            .preload()
    }
}
