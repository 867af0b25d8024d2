/*
 * Binds the sections of a power battery inspection report, one row per BatteryResultBean, with
 * each row's layout chosen by its itemType as registered in init. convert dispatches on that type
 * and fills in car details, a mileage gauge with a health bar and radar chart, battery specs,
 * usage, charging behavior and fault conclusions. gradeScore turns numeric score strings into
 * rating labels, and applyRatingStyle turns each label into text, color and a badge drawable.
 * Rating labels that come straight from the bean skip gradeScore and go directly to
 * applyRatingStyle. toHtmlText flattens text fields shaped like string arrays into HTML lines, and
 * an empty text hides its title and content views.
 */
package com.search.carproject.adp

import style.applyTextStyle

import android.animation.ValueAnimator
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.BatteryResultBean
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.GlideUtil
import com.search.carproject.widget.GaugeView
import com.search.carproject.widget.radarview.RadarView

import java.util.Collections

import ext.displayValue
import ext.toFloatValue

import radar.RadarAnimEndListener
import radar.RadarData
import radar.RadarValueUpdateListener

//动力电池检测
class BatteryResultAdapter(list: MutableList<BatteryResultBean>?) :
        BaseMultiItemQuickAdapter<BatteryResultBean,BaseViewHolder>(list) {

    /**
     * Each itemType value maps to one layout, and BaseMultiItemQuickAdapter inflates the layout
     * registered for the item's type. Type 7 has no branch in convert, so nothing is bound into
     * its layout.
     */
    init {
        addItemType(1,R.layout.item_battery_result_car_info)
        addItemType(2,R.layout.item_battery_result_estimate_mileage)
        addItemType(3,R.layout.item_battery_result_battery_info)
        addItemType(4,R.layout.item_battery_result_use_info)
        addItemType(5,R.layout.item_battery_result_charging_behavior)
        addItemType(6,R.layout.item_battery_result_fault_conclusion)
        addItemType(7,R.layout.item_battery_result_tips)
    }

    /**
     * Writes the label as the view's text unless showText is false, which leaves the current text
     * alone, then passes applyTextStyle a color and drawable chosen by the label. alternateStyle
     * changes the drawable or color only for "优秀", "良好", "中等" and "较差"; "正常", "偏高" and "差" ignore
     * it. Any other label, including null and gradeScore's "未知", falls to the white color with the
     * unknown drawable.
     */
    fun applyRatingStyle(
        view: TextView,
        level: String?,
        alternateStyle:Boolean = false,
        showText:Boolean = true
    ) {
        if (showText) view.text = level
        when (level) {
            "优秀" -> if (alternateStyle)
                applyTextStyle(R.color.color_gdp_999999, view, R.drawable.ic_battery_check_result_excellent)
            else applyTextStyle(R.color.color_062db0, view, R.drawable.ic_battery_check_result_excellent_bg)

            "正常" ->
                applyTextStyle(R.color.color_gdp_999999, view, R.drawable.ic_battery_check_result_excellent)

            "良好" -> if (alternateStyle)
                applyTextStyle(R.color.color_012592, view, R.drawable.ic_battery_check_result_good)
            else applyTextStyle(R.color.color_012592, view, R.drawable.ic_battery_check_result_good_bg)

            "中等" -> if (alternateStyle)
                applyTextStyle(R.color.color_18adff, view, R.drawable.ic_battery_check_result_middle)
            else applyTextStyle(R.color.color_18adff, view, R.drawable.ic_battery_check_result_middle_bg)

            "偏高" ->
                applyTextStyle(R.color.color_23ADFF, view, R.drawable.ic_battery_check_result_middle_o)

            "较差" -> if (alternateStyle)
                // With alternateStyle set, "较差" gets the same color and drawable as "偏高".
                applyTextStyle(R.color.color_23ADFF, view, R.drawable.ic_battery_check_result_middle_o)
            else applyTextStyle(R.color.color_d8aa05, view, R.drawable.ic_battery_check_result_poor)

            "差" -> applyTextStyle(R.color.color_ed3434, view, R.drawable.ic_battery_check_result_difference)
            else -> applyTextStyle(R.color.color_white, view, R.drawable.ic_battery_check_result_unknown)
        }
    }

    /**
     * Uses strict greater-than cut-offs. "96" gives "优秀", exactly "95" gives "良好", "88" gives
     * "中等", "81" gives "较差", and 80 or below gives "差". A null or empty string returns "未知" before
     * any parsing.
     */
    fun gradeScore(score: String?): String {
        if (TextUtils.isEmpty(score)) return "未知"
        val value = score.toFloatValue()
        return when {
            value > 95f -> "优秀"
            value > 90f -> "良好"
            value > 85f -> "中等"
            value > 80f -> "较差"
            else -> "差"
        }
    }

    /**
     * item.itemType also chose the layout this holder carries, so each case looks up only view ids
     * from the layout registered for that same type in init.
     */
    override fun convert(holder: BaseViewHolder, item: BatteryResultBean) {

        when(item.itemType){
            1 ->{
                val ivCarLogo = holder.getView<ImageView>(R.id.iv_car_logo)
                holder.setText(R.id.tv_car_brand,item.carinfo.brand)
                    .setText(R.id.tv_car_vin,"车架号码：${item.carinfo.vin}")
                    .setText(R.id.tv_car_order_no,"订单编号：${item.carinfo.order_no}")
                    .setText(R.id.tv_car_report_time,"报告时间：${item.carinfo.report_time}")
                GlideUtil(context).dspImageRound(item.carinfo.car_logo,ivCarLogo)


                val spotView = holder.getView<View>(R.id.view_spot)
                // An order number containing "*" selects the dangdai status dot, and any other
                // order number selects the wodangdai one.
                if (item.carinfo.order_no.contains("*"))
                    spotView.setBackgroundResource(R.drawable.shape_pay_status_dangdai)
                else
                    spotView.setBackgroundResource(R.drawable.shape_pay_status_wodangdai)
            }
            2->{
                val gaugeView = holder.getView<GaugeView>(R.id.gaugeView)
                val rateMileage = item.rateMileage.toFloatValue()
                val referRateMileage = item.referRateMileage.toFloatValue()
                // The gauge's maximum is the rated mileage and its value is the reference mileage.
                // A rated mileage that reads as 0 falls back to a maximum of 100, so the gauge
                // never gets a zero maximum. For example, rated "400" and reference "320" draw 320
                // on a scale up to 400, and invalidate then redraws with these values.
                if (rateMileage == 0f) gaugeView.maxValue = 100f
                else gaugeView.maxValue = rateMileage
                gaugeView.value = referRateMileage
                gaugeView.invalidate()


                val barPointLine = holder.getView<ImageView>(R.id.iv_bar_point_line)
                val barCenter = holder.getView<ImageView>(R.id.iv_bar_center)
                // Full bar width is 286 scaled by GeneralUtil.getScreentPointOfApp().
                val widthPercent = 286*GeneralUtil.getScreentPointOfApp()
                // The pointer line's width is the SOH share of the full bar. SOH "90" with a
                // screen factor of 1 gives 0.9 × 286 = 257.4, which is truncated to 257 px when
                // applied below.
                val animWidth = item.batterySoh.toFloatValue()/100f*widthPercent
                val barStyle = holder.getView<ImageView>(R.id.iv_bar_style)
                val barStyleText = holder.getView<TextView>(R.id.tv_mileage)

                val batterySoh = item.batterySoh.toFloatValue()
                // SOH uses the same cut-offs as gradeScore: above 95, 90, 85 or 80, else the
                // lowest band. Each band sets the bar image, center image, pointer image and
                // tv_mileage text color together, so all four always match.
                when{
                    batterySoh > 95f ->{
                        barStyle.setBackgroundResource(R.drawable.ic_mileage_excellent)
                        barCenter.setBackgroundResource(R.drawable.ic_bar_center_excellent)
                        barPointLine.setBackgroundResource(R.drawable.ic_bar_point_excellent)
                        barStyleText.setTextColor(ColorUtils.getColor(R.color.color_062db0))
                    }batterySoh > 90f -> {
                        barStyle.setBackgroundResource(R.drawable.ic_mileage_good)
                        barCenter.setBackgroundResource(R.drawable.ic_bar_center_good)
                        barPointLine.setBackgroundResource(R.drawable.ic_bar_point_good)
                        barStyleText.setTextColor(ColorUtils.getColor(R.color.color_soh_good))
                    }batterySoh > 85f -> {
                        barStyle.setBackgroundResource(R.drawable.ic_mileage_middle)
                        barCenter.setBackgroundResource(R.drawable.ic_bar_center_middle)
                        barPointLine.setBackgroundResource(R.drawable.ic_bar_point_middle)
                        barStyleText.setTextColor(ColorUtils.getColor(R.color.color_023ECB))
                    }batterySoh > 80f -> {
                        barStyle.setBackgroundResource(R.drawable.ic_mileage_poor)
                        barCenter.setBackgroundResource(R.drawable.ic_bar_center_poor)
                        barPointLine.setBackgroundResource(R.drawable.ic_bar_point_poor)
                        barStyleText.setTextColor(ColorUtils.getColor(R.color.color_d8aa05))
                    }
                    else -> {
                        barStyle.setBackgroundResource(R.drawable.ic_mileage_difference)
                        barCenter.setBackgroundResource(R.drawable.ic_bar_center_difference)
                        barPointLine.setBackgroundResource(R.drawable.ic_bar_point_difference)
                        barStyleText.setTextColor(ColorUtils.getColor(R.color.color_ed3434))
                    }
                }
                // Assigning layoutParams back makes the pointer view lay itself out again at the
                // width computed above.
                val layoutParams = barPointLine.layoutParams
                    layoutParams.width = animWidth.toInt()
                barPointLine.layoutParams = layoutParams


                val tvEstimateMileageValue = holder.getView<TextView>(R.id.tv_estimate_mileage_value)
                val tvMileage = holder.getView<TextView>(R.id.tv_mileage)
                val tvBatterySoh = holder.getView<TextView>(R.id.tv_battery_soh)
                tvEstimateMileageValue.text = item.referRateMileageAssess
                tvMileage.text = item.batterySohLvStr
                // The SOH text is the raw value followed by "%", and setFontSize(16, true) applies
                // 16sp to the span appended just before it, which is the percent sign.
                SpanUtils.with(tvBatterySoh)
                    .append(item.batterySoh)
                    .append("%")
                    .setFontSize(16,true)
                    .create()

                val radarView = holder.getView<RadarView>(R.id.radarView)
                // The five scores are kept in a fixed order: internal resistance, self-discharge,
                // temperature consistency, volume, then voltage consistency. This order decides
                // which radar vertex each score sits on.
                val valueLeft = mutableListOf(
                    item.internalResistanceScore.toFloatValue(),
                    item.selfDischargeRateScore.toFloatValue(),
                    item.temperatureConsistenceScore.toFloatValue(),
                    item.volumeScore.toFloatValue(),
                    item.voltConsistenceScore.toFloatValue()
                )
                val radarData = RadarData(valueLeft, ColorUtils.getColor(R.color.color_17B311))
                radarData.lineWidth = 2f
                // A rebound row draws this item's data alone.
                radarView.dataList.clear()
                radarView.dataList.add(radarData)
                // Grow the radar's scale and vertex count to fit the new data
                val values = radarData.values
                // Collections.max needs a non-empty list, and this list always holds exactly five
                // values.
                val maxScore = Collections.max(values)
                val currentMax = radarView.maxValue
                // maxValue is only ever raised, or set while it is still 0. With a current max of
                // 80 and scores peaking at 92 it becomes 92, and a later row peaking at 70 leaves
                // it at 92. vertexCount likewise only grows.
                if (currentMax == 0f || currentMax < maxScore) {
                    radarView.maxValue = maxScore
                }
                val size = values.size
                if (radarView.vertexCount < size) {
                    radarView.vertexCount = size
                }
                // The angle between neighbouring vertices splits a full turn evenly, so 5 vertices
                // give 2π/5 ≈ 1.257 rad (72°). initVertex runs only after the count and angle are
                // set, and the chart is redrawn after that.
                radarView.angle = 2 * Math.PI / radarView.vertexCount
                radarView.initVertex()
                radarView.redraw()
                // Animate the data in unless an animation for it is already running
                val runningAnimator = radarView.animHelper.animatorMap[radarData]
                // A new animator starts when none is stored for this data or the stored one has
                // not started. It is then stored under the same RadarData key so a later lookup
                // can find it.
                if (!(runningAnimator != null && runningAnimator.isStarted)) {
                    val animHelper = radarView.animHelper
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    val values = radarData.values
                    // The animator runs from 0 to 1 over 2000 ms. finalValues is a separate list
                    // holding the values the data grows to.
                    val finalValues = ArrayList(values)
                    animator.addUpdateListener(RadarValueUpdateListener(animHelper, animator, values, finalValues))
                    animator.addListener(RadarAnimEndListener(animHelper, radarData))
                    animator.setDuration(2000).start()
                    animHelper.animatorMap[radarData] = animator
                }

                // Each percentage shows the raw score string with "%" appended, and the same
                // strings are graded by gradeScore for the badges below.
                holder.setText(R.id.tv_bs_battery_voltage_grade,"${item.voltConsistenceScore}%")
                    .setText(R.id.tv_bs_battery_volume_grade,"${item.volumeScore}%")
                    .setText(R.id.tv_bs_battery_temperature_grade,"${item.temperatureConsistenceScore}%")
                    .setText(R.id.tv_bs_battery_self_discharge_grade,"${item.selfDischargeRateScore}%")
                    .setText(R.id.tv_bs_battery_internal_resistance_grade,"${item.internalResistanceScore}%")

                // A non-empty narrative is set as HTML through toHtmlText, and an empty one hides
                // both of its views. The attention and suggestion texts below follow the same
                // pattern, each on its own pair of views.
                if (!TextUtils.isEmpty(item.dynamicNarrate))
                    holder.getView<TextView>(R.id.tv_bs_battery_use_suggest).setText(item.dynamicNarrate.toHtmlText())
                else{
                    holder.getView<TextView>(R.id.tv_bs_battery_use_suggest_content).setVisibility(View.GONE)
                    holder.getView<TextView>(R.id.tv_bs_battery_use_suggest).setVisibility(View.GONE)
                }
                if (!TextUtils.isEmpty(item.dynamicAttention))
                    holder.getView<TextView>(R.id.tv_bs_battery_use_attention).setText(item.dynamicAttention.toHtmlText())
                else{
                    holder.getView<TextView>(R.id.tv_bs_battery_use_attention_content).setVisibility(View.GONE)
                    holder.getView<TextView>(R.id.tv_bs_battery_use_attention).setVisibility(View.GONE)
                }
                if (!TextUtils.isEmpty(item.dynamicSuggest))
                    holder.getView<TextView>(R.id.tv_bs_battery_use_thanks).setText(item.dynamicSuggest.toHtmlText())
                else{
                    holder.getView<TextView>(R.id.tv_bs_battery_use_thanks).setVisibility(View.GONE)
                    holder.getView<TextView>(R.id.tv_bs_battery_use_thanks_content).setVisibility(View.GONE)
                }


                // Each of the five scores gets a badge by grading its own score string.
                // alternateStyle false picks the "_bg" drawables for the labels that have them,
                // and the default showText writes the label text too.
                applyRatingStyle(
                    holder.getView(R.id.tv_bs_battery_voltage_grade_target),
                    gradeScore(item.voltConsistenceScore),
                    false
                )
                applyRatingStyle(
                    holder.getView(R.id.tv_bs_battery_volume_grade_target),
                    gradeScore(item.volumeScore),
                    false
                )
                applyRatingStyle(
                    holder.getView(R.id.tv_bs_battery_temperature_grade_target),
                    gradeScore(item.temperatureConsistenceScore),
                    false
                )
                applyRatingStyle(
                    holder.getView(R.id.tv_bs_battery_self_discharge_grade_target),
                    gradeScore(item.selfDischargeRateScore),
                    false
                )
                applyRatingStyle(
                    holder.getView(R.id.tv_bs_battery_internal_resistance_grade_target),
                    gradeScore(item.internalResistanceScore),
                    false
                )

                // Sets four layer colors, all white, and passes setVertexText five empty strings,
                // one per radar value.
                radarView.setLayerColor(
                    mutableListOf(ColorUtils.getColor(R.color.color_ffffff)
                        , ColorUtils.getColor(R.color.color_ffffff)
                        , ColorUtils.getColor(R.color.color_ffffff)
                        , ColorUtils.getColor(R.color.color_ffffff))
                )
                radarView.setVertexText(mutableListOf("", "","","",""))
            }
            3->{
                // Each spec passes through displayValue before its unit ("Ah", "kWh" or "Km") is
                // appended.
                holder.setText(R.id.tv_bi_battery_factory_value,item.batteryManufacturer.displayValue())
                    .setText(R.id.tv_bi_battery_type_value,item.batteryType.displayValue())
                    .setText(R.id.tv_bi_battery_factory_date_value,item.batteryCreateDate.displayValue())
                    .setText(R.id.tv_bi_battery_capability_value,"${item.rateCapacity.displayValue()}Ah")
                    .setText(R.id.tv_bi_battery_power_value,"${item.nominalEnergy.displayValue()}kWh")
                    .setText(R.id.tv_bi_battery_mileage_value,"${item.rateMileage.displayValue()}Km")
            }

            4->{
                holder.setText(R.id.tv_ui_displayedMileage,"${item.displayMileage.displayValue()} Km")
                    .setText(R.id.tv_ui_dailyDriveHour,"${item.averageDailyDriveHour.displayValue()} 小时")
                    .setText(R.id.tv_ui_carCreateTime_value,item.manufacturerDate.displayValue())

                // Only the exact string "true" shows the suspected adjustment date and mileage
                // drop. Anything else, including null, hides the whole ll_ui_suspected_adjust
                // block.
                if (item.suspectedAdjust == "true"){
                    holder.setText(R.id.tv_ui_suspectedAdjust_value,"该车疑似于 ${item.suspectedAdjustDate} 调表")
                        .setText(R.id.tv_ui_suspectedMileage_value,"疑似降低里程数 ${item.suspectedMileageDiff} Km")
                }else{
                    holder.setGone(R.id.ll_ui_suspected_adjust,true)
                }

            }

            5->{
                val ivChargeBg = holder.getView<ImageView>(R.id.iv_chargeresult_bg)
                // The habit rating picks the background image. "较差" and "差" share one image, and
                // any other value, including null, uses the "none" image.
                when(item.batteryHabitAssess){

                    "优秀" ->{
                        ivChargeBg.setBackgroundResource(R.mipmap.ic_chargeresult_bg_youxiu)
                    }
                    "良好" ->{
                        ivChargeBg.setBackgroundResource(R.mipmap.ic_chargeresult_bg_lernag)
                    }
                    "中等" ->{
                        ivChargeBg.setBackgroundResource(R.mipmap.ic_chargeresult_bg_zhongdeng)
                    }
                    "较差" ->{
                        ivChargeBg.setBackgroundResource(R.mipmap.ic_chargeresult_bg_zhongduponor)
                    }
                    "差" ->{
                        ivChargeBg.setBackgroundResource(R.mipmap.ic_chargeresult_bg_zhongduponor)
                    }
                    else -> ivChargeBg.setBackgroundResource(R.mipmap.ic_chargeresult_bg_none)
                }


                holder.setText(R.id.tv_ui_totalChargeCount,item.totalChargeCount.displayValue())
                    .setText(R.id.tv_ui_totalChargeSoc,item.totalChargeSoc.displayValue())
                    .setText(R.id.tv_ui_fastRatio,"${item.fastRatio.displayValue()}%")
                    .setText(R.id.tv_ui_chaSocAvg,"${item.chaSocAvg.displayValue()}%")
                // These rating labels come from the bean rather than gradeScore and are passed
                // with alternateStyle true. Labels that have two drawable variants therefore get
                // the one without the "_bg" suffix.
                applyRatingStyle(
                    holder.getView(R.id.tv_ui_fastRatio_target),
                    item.fastRatioAssess,
                    true
                )
                applyRatingStyle(
                    holder.getView(R.id.tv_ui_chaSocAvg_target),
                    item.chaSocAvgAssess,
                    true
                )

                // Passing false to setGone makes the average-SOC block visible on every bind.
                holder.setGone(R.id.ll_ui_chaSocAvg,false)


                // A null or empty list hides both the attention title and its content.
                if (item.dischargingAttention.isNullOrEmpty()){
                    holder.getView<TextView>(R.id.tv_chargebehavior_attention_title).setVisibility(View.GONE)
                    holder.getView<TextView>(R.id.tv_chargebehavior_attention_content).setVisibility(View.GONE)
                }else {
                    var string: String = ""
                    // Entries are numbered from 0. ["a","b"] becomes "0.a<br/>1.b<br/>", one line
                    // each once converted from HTML.
                    for (i in item.dischargingAttention.indices) {
                        string = "${string}${i}.${item.dischargingAttention[i]}<br/>"
                    }
                    holder.getView<TextView>(R.id.tv_chargebehavior_attention_content)
                        .setText(string.toHtmlText())
                }

                if (item.dischargingSuggest.isNullOrEmpty()){
                    holder.getView<TextView>(R.id.tv_chargebehavior_suggest_title).setVisibility(View.GONE)
                    holder.getView<TextView>(R.id.tv_chargebehavior_suggest_content).setVisibility(View.GONE)
                }else {
                    var string: String = ""
                    // Uses the same 0-based numbering and HTML line breaks as the attention list
                    // above.
                    for (i in item.dischargingSuggest.indices) {
                        string = "${string}${i}.${item.dischargingSuggest[i]}<br/>"
                    }
                    holder.getView<TextView>(R.id.tv_chargebehavior_suggest_content)
                        .setText(string.toHtmlText())
                }
            }


            6->{
                holder.setText(R.id.tv_abnormal_data_grade,item.abnormalAAssess)
                    .setText(R.id.tv_feature_data_grade,item.abnormalBAssess)
                    .setText(R.id.tv_maintenance_situation_grade,item.abnormalCAssess)

                // A background resource of 0 removes any background from the three grade views,
                // leaving only the assessment text.
                holder.getView<TextView>(R.id.tv_abnormal_data_grade).setBackgroundResource(0)
                holder.getView<TextView>(R.id.tv_feature_data_grade).setBackgroundResource(0)
                holder.getView<TextView>(R.id.tv_maintenance_situation_grade).setBackgroundResource(0)

                // Each conclusion text is shown as HTML when present, and when it is empty its
                // content and title are both hidden.
                if (!TextUtils.isEmpty(item.exectionNarrate))
                    holder.getView<TextView>(R.id.tv_fault_conclusion_abnormal_data_content).setText(item.exectionNarrate.toHtmlText())
                else{
                    holder.getView<TextView>(R.id.tv_fault_conclusion_abnormal_data_content).setVisibility(View.GONE)
                    holder.getView<TextView>(R.id.tv_fault_conclusion_abnormal_data_title).setVisibility(View.GONE)

                }

                if (!TextUtils.isEmpty(item.exectionAttention))
                    holder.getView<TextView>(R.id.tv_fault_conclusion_feature_data_content).setText(item.exectionAttention.toHtmlText())
                else{
                    holder.getView<TextView>(R.id.tv_fault_conclusion_feature_data_content).setVisibility(View.GONE)
                    holder.getView<TextView>(R.id.tv_fault_conclusion_feature_data_title).setVisibility(View.GONE)

                }

                if (!TextUtils.isEmpty(item.exectionSuggest))
                    holder.getView<TextView>(R.id.tv_fault_conclusion_maintenance_situation_content).setText(item.exectionSuggest.toHtmlText())
                else{
                    holder.getView<TextView>(R.id.tv_fault_conclusion_maintenance_situation_content).setVisibility(View.GONE)
                    holder.getView<TextView>(R.id.tv_fault_conclusion_maintenance_situation_title).setVisibility(View.GONE)
                }
            }
        }

    }

    /**
     * Flattens a string shaped like a quoted array into HTML lines, in a fixed order. Brackets are
     * removed first, then each "," separator between quoted entries becomes <br/>, and only then
     * are the remaining quotes stripped; stripping quotes first would leave no separator to match.
     * For example, ["a","b"] becomes "a","b", then "a<br/>b", then a<br/>b. Brackets and quotes
     * inside the entries are removed too. A null or empty input returns null.
     */
    fun String?.toHtmlText(): Spanned? {
        if (TextUtils.isEmpty(this)) return null
        return Html.fromHtml(
            this!!.replace("[", "")
                .replace("]", "")
                .replace("\",\"", "<br/>")
                .replace("\"", ""))
    }
}
