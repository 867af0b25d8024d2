/*
 * Fills ReportFailActivity with the car details of a failed report. It switches the screen to
 * content and writes each field of the response into its view. It keeps the VIN on the activity,
 * loads the brand logo with rounded corners, and then chooses the title bar text by report_type.
 * Failures are ignored, so the screen stays as it was.
 */
package app.callback

import android.text.TextUtils
import android.view.View
import com.search.carproject.R
import com.search.carproject.act.ReportFailActivity
import com.search.carproject.bean.ReportFailBean
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.GlideUtil

class ReportFailCallBack(val activity: ReportFailActivity) : NetCallBack<Any?>() {
    override fun onSuccess(o: Any?) {
        // A null result still shows the content; each labelled line then reads "null" after its
        // prefix.
        o as ReportFailBean?
        activity.showContent()
        val data = o?.data
        activity.tvCarName.text = data?.name
        activity.tvCarVin.text = "V     I    N：" + data?.vin
        activity.vinCode = data?.vin
        // A missing or empty plate shows 未知 instead.
        activity.tvCarPlate.text = "车  牌  号：" + (if (TextUtils.isEmpty(data?.car_no)) "未知" else data?.car_no)
        activity.tvCarOrderNum.text = "订单编号：" + data?.order_no
        activity.tvCarTime.text = "报告时间：" + data?.report_date
        activity.tvCarBrand.text = data?.brand
        activity.tvCarName2.text = data?.name
        activity.tvCarJinkou.text = data?.isimport
        activity.tvEnginNumb.text = data?.engine_no
        activity.tvCarEffluent.text = data?.displacementml
        activity.tvCarEffluentStander.text = data?.environmentalstandards
        activity.tvCarType.text = data?.sizetype
        activity.tvCarPeople.text = data?.seatnum
        activity.tvCarSignTime.text = "无"
        GlideUtil(activity).dspImageRound(data?.logo, activity.ivCarbrandLogo)

        // The title depends on the report type
        when (data?.report_type) {
            // Type 1 also hides the icon grid and its background. A null report_type, or one
            // outside 1 to 4, keeps the current title.
            1 -> {
                activity.rv8Icons.visibility=View.GONE
                activity.viewRvBg.visibility=View.GONE
                activity.titleBar.setTitleText(activity.getString(R.string.vin_code_report_title_accident_more))
            }
            2 -> {
                activity.titleBar.setTitleText(activity.getString(R.string.vin_code_report_title_accident_one))
            }
            3,4 -> {
                // Types 3 and 4 share one branch and are told apart here.
                if(data?.report_type == 3) {
                    activity.titleBar.setTitleText(activity.getString(R.string.vin_code_report_title_0))
                }else{
                    activity.titleBar.setTitleText(activity.getString(R.string.vin_code_report_title_5))
                }
            }
        }
    }

    override fun onFail(s: String?) {

    }
}
