/*
 * Binds a list of BatteryResultV2 rows into a battery report screen, choosing a layout for each
 * row by itemType and filling it in convert. Types 1 to 5 each have their own branch: order
 * header, SOH gauge and bar, battery base data, mileage history with a nested list, and
 * charging-habit report. Raw values are turned into text through CommonUtils helpers. Narrative
 * strings in list form go through formatHtml. Assessment labels go through applyAssessStyle, which
 * picks tag colours by exact text match.
 */
package com.search.carproject.adp

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.BatteryResultV2
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.GlideUtil
import com.search.carproject.widget.GaugeView
import app.vkey.prefs.CommonUtils
import style.applyTextStyle

/**
 * Each element's itemType must match one of the numbers registered in init so that the base
 * adapter can find its layout.
 */
class BatteryResultAdapterV2(list: ArrayList<BatteryResultV2>) :
    BaseMultiItemQuickAdapter<BatteryResultV2, BaseViewHolder>(list) {

    /**
     * Maps each itemType number to a layout. The when in convert switches on the same numbers, so
     * a new type needs both a registration here and a branch there.
     */
    init {
        //订单信息
        addItemType(1, R.layout.item_battery_result_order_info)
        //电池功能信息
        addItemType(2, R.layout.item_battery_result_function)
        //电池基本数据信息
        addItemType(3, R.layout.item_batter_data)
        //显示行驶里程
        addItemType(4, R.layout.item_check_mileage)
        //习惯报告
        addItemType(5, R.layout.item_battery_result_habbit)
        addItemType(6, R.layout.item_max_charge_capability)
    }

    /**
     * Picks a branch by item.itemType. An itemType with no branch leaves the holder's views as
     * they are.
     */
    override fun convert(helper: BaseViewHolder, item: BatteryResultV2) {
        when (item.itemType) {
            1 -> {
                // Header row: the brand, then the VIN, order number and report time, each after a
                // fixed label. All of these come from item.carinfo.
                helper.setText(R.id.item_battery_result_brand, item.carinfo.brand)
                    .setText(R.id.item_battery_result_vin, "车架号码：" + item.carinfo.vin)
                    .setText(R.id.item_battery_result_order_no, "订单编号：" + item.carinfo.order_no)
                    .setText(R.id.item_battery_result_report_time, "报告时间：" + item.carinfo.report_time)
                val iv = helper.getView<ImageView>(R.id.item_battery_result_logo);
                // A new GlideUtil is created on every bind of this row, and it loads car_logo
                // rounded into the logo view.
                val glideUtil = GlideUtil(this.context)
                glideUtil.dspImageRound(item.carinfo.car_logo, iv)
                val orderStatus = helper.getView<View>(R.id.item_battery_result_order_status)
                // A '*' anywhere in order_no selects the invalid-status icon and anything else
                // selects the valid one. Both cases set a background, so a recycled header always
                // shows the current order's status.
                if (item.carinfo.order_no.contains("*")) {//检测无效图标
                    orderStatus.setBackgroundResource(R.drawable.ic_order_invald)
                } else {
                    orderStatus.setBackgroundResource(R.drawable.ic_order_vaild)
                }
            }
            2 -> {
                // SOH row: a gauge for mileage, a width-scaled bar and tier images for batterySoh,
                // and capacity-decline text.
                val gageView = helper.getView<GaugeView>(R.id.item_battery_result_function_chart)
                val ratemileageValue = CommonUtils.toFloatValue(item.rateMileage)
                val referRateMileageValue = CommonUtils.toFloatValue(item.referRateMileage)
                // rateMileage sets the gauge's top end and referRateMileage sets its value. When
                // rateMileage converts to 0, the top falls back to 100. For example, "0" and "80"
                // show 80 of 100, while "400" and "350" show 350 of 400.
                if (ratemileageValue == 0f) {
                    gageView.maxValue = 100f
                } else {
                    gageView.maxValue = ratemileageValue
                }
                gageView.value = referRateMileageValue
                // invalidate makes the gauge redraw with the new maximum and value.
                gageView.invalidate()
                val sohLevelView = helper.getView<ImageView>(R.id.item_battery_result_soh_level_5)
                val sohLevelView2 = helper.getView<ImageView>(R.id.item_battery_result_soh_level_4)
                val sohLevelView3 = helper.getView<ImageView>(R.id.item_battery_result_soh_level_3)
                // The bar's full length is 286 times the factor from
                // GeneralUtil.getScreentPointOfApp(), and it is filled in proportion to
                // batterySoh. If that factor is 3, total is 858 and a SOH of "92" gives 0.92 × 858
                // = 789.36, which becomes 789 px when applied below.
                var total = GeneralUtil.getScreentPointOfApp() * (286)
                val ratio = CommonUtils.toFloatValue(item.batterySoh) / 100f
                val sohLevelLayoutParams: ViewGroup.LayoutParams = sohLevelView.getLayoutParams()
                val sohLevelWidth: Float = ratio * total
                val sohLevelTitleView = helper.getView<TextView>(R.id.item_battery_result_soh_level_3_str)
                val sohValue = CommonUtils.toFloatValue(item.batterySoh)
                // Tiers use strict greater-than, so 96 takes the >95 set and exactly 95 falls to
                // the >90 set. 80 or anything lower, including 0, takes the last set. Each tier
                // sets all three level images and the label colour together.
                if (sohValue > 95) {
                    sohLevelView3.setBackgroundResource(R.drawable.ic_soh_30_100)
                    sohLevelView2.setBackgroundResource(R.drawable.ic_soh_bar_80)
                    sohLevelView.setBackgroundResource(R.drawable.ic_soh_100)
                    sohLevelTitleView.setTextColor(ColorUtils.getColor(R.color.color_0089FF))
                } else if (sohValue > 90) {
                    sohLevelView3.setBackgroundResource(R.drawable.ic_soh_20_90)
                    sohLevelView2.setBackgroundResource(R.drawable.ic_soh_bar_70)
                    sohLevelView.setBackgroundResource(R.drawable.ic_soh_90)
                    sohLevelTitleView.setTextColor(ColorUtils.getColor(R.color.color_61A100))
                } else if (sohValue > 85) {
                    sohLevelView3.setBackgroundResource(R.drawable.ic_soh_10_80)
                    sohLevelView2.setBackgroundResource(R.drawable.ic_soh_bar_60)
                    sohLevelView.setBackgroundResource(R.drawable.ic_soh_80)
                    sohLevelTitleView.setTextColor(ColorUtils.getColor(R.color.color_B57600))
                } else if (sohValue > 80) {
                    sohLevelView3.setBackgroundResource(R.drawable.ic_soh_0_70)
                    sohLevelView2.setBackgroundResource(R.drawable.ic_soh_bar_50)
                    sohLevelView.setBackgroundResource(R.drawable.ic_soh_70)
                    sohLevelTitleView.setTextColor(ColorUtils.getColor(R.color.color_E65300))
                } else {
                    sohLevelView3.setBackgroundResource(R.drawable.ic_soh_0_60)
                    sohLevelView2.setBackgroundResource(R.drawable.ic_soh_bar_40)
                    sohLevelView.setBackgroundResource(R.drawable.ic_soh_60)
                    sohLevelTitleView.setTextColor(ColorUtils.getColor(R.color.color_FF4761))
                }
                // The width is applied after the tier backgrounds are set, and toInt drops the
                // fraction.
                sohLevelLayoutParams.width = sohLevelWidth.toInt()
                sohLevelView.setLayoutParams(sohLevelLayoutParams)
                // batterySohLvStr goes into the same TextView whose colour the tier chose above.
                helper.setText(R.id.item_battery_result_referRateMileageAssess, item.referRateMileageAssess)
                    .setText(R.id.item_battery_result_soh_level_3_str, item.batterySohLvStr)
                // The value text is batterySoh followed by "%". In SpanUtils, setFontSize(16,
                // true) styles the "%" just appended, in dp because the flag is true.
                SpanUtils.with(helper.getView(R.id.item_battery_result_soh_level_3_value))
                    .append(item.batterySoh).append("%").setFontSize(16, true).create()
                helper.setText(R.id.item_battery_result_volumeScoreRecession, item.volumeScoreRecession)
                val lvStr = helper.getView<TextView>(R.id.item_battery_result_volumeScoreRecessionLvStr);
                // The recession level label gets its colour and tag background from
                // applyAssessStyle by exact text.
                applyAssessStyle(lvStr, item.volumeScoreRecessionLvStr)
                // Only the first narrative entry is shown, after passing through formatHtml. With
                // no entries, both the narrative and its title are hidden.
                if (item.volumeScoreRecessionNarrate.isNotEmpty()) {
                    helper.setText(R.id.item_battery_result_volumeScoreRecessionNarrate, formatHtml(item.volumeScoreRecessionNarrate[0]))
                        .setGone(R.id.item_battery_result_volumeScoreRecessionNarrate, false)
                        .setGone(R.id.item_battery_result_volumeScoreRecessionNarrateTitle, false)
                } else {
                    helper.setGone(R.id.item_battery_result_volumeScoreRecessionNarrate, true)
                        .setGone(R.id.item_battery_result_volumeScoreRecessionNarrateTitle, true)
                }
            }
            3 -> {
                // Base-data row: the title and the fl_battery_batter_base_info block are hidden on
                // every bind. The unit suffixes are added after orEmptyText, so they appear even
                // when a value is missing.
                helper.setGone(R.id.item_battery_result_info_title, true)
                    .setGone(R.id.fl_battery_batter_base_info, true)
                helper.setText(R.id.item_battery_result_batteryManufacturer, CommonUtils.orEmptyText(item.batteryManufacturer))
                    .setText(R.id.item_battery_result_batteryType, CommonUtils.orEmptyText(item.batteryType))
                    .setText(R.id.item_battery_result_rateCapacity, CommonUtils.orEmptyText(item.rateCapacity) + "Ah")
                    .setText(R.id.item_battery_result_nominalEnergy, CommonUtils.orEmptyText(item.nominalEnergy) + "kWh")
                    .setText(R.id.item_battery_result_rateMileage, CommonUtils.orEmptyText(item.rateMileage) + "Km")
            }
            4 -> {
                // Mileage row: displayMileage with a " Km" suffix, plus the manufacturer date.
                helper.setText(R.id.item_battery_result_checkDisplayMileage, CommonUtils.orEmptyText(item.displayMileage) + " Km")
                    .setText(R.id.item_battery_result_manufacturerDate, CommonUtils.orEmptyText(item.manufacturerDate))
                val fl_battery_result_mileage = helper.getView<View>(R.id.fl_battery_result_mileage);
                val checkDisplayMileageListJson = item.checkDisplayMileageListJson
                // For a non-empty history, a new YCmileageAdapter is built on each bind and the
                // container height is set to fit it. For a null or empty list, the container
                // height is left unchanged.
                if (!checkDisplayMileageListJson.isNullOrEmpty()) {
                    val rvMileageList = helper.getView<RecyclerView>(R.id.item_battery_result_manufacturerDateList);
                    val yCmileageAdapter = YCmileageAdapter(checkDisplayMileageListJson)
                    CommonUtils.setupRecyclerView(rvMileageList, yCmileageAdapter)
                    val fl_battery_result_mileage_lp = fl_battery_result_mileage.layoutParams
                    // The height is a 118-unit header plus 36 units per entry, both scaled by the
                    // same screen factor. With 4 entries and a factor of 3, that is 3 × 4 × 36 =
                    // 432 plus 354, giving 786 px.
                    val itemHeight = 36
                    val itemListHeight = (GeneralUtil.getScreentPointOfApp() * checkDisplayMileageListJson.size.toFloat() * itemHeight).toInt()
                    val tabInfoHeight = GeneralUtil.getScreentPointOfApp() * 118
                    val allHeight: Int = (tabInfoHeight + itemListHeight).toInt()
                    fl_battery_result_mileage_lp.height = allHeight
                }
                // Only the exact string "true" shows the warning block. Any other value, including
                // null, hides it.
                if (item.suspectedAdjust == "true") {
                    helper.setText(R.id.item_battery_result_suspectedAdjust, "该车疑似于调表")
                        .setGone(R.id.fl_battery_result_mileage_jj, false)
                } else {
                    helper.setGone(R.id.fl_battery_result_mileage_jj, true)
                }
            }
            5 -> {
                val ivReportLogo = helper.getView<ImageView>(R.id.item_battery_result_report_logo);
                // Habit row: the report icon is chosen by the exact batteryHabitAssess text. "较差"
                // and "差" share one icon, and null or any unlisted value gets the default icon.
                when (item.batteryHabitAssess) {
                    "优秀" -> ivReportLogo.setBackgroundResource(R.mipmap.ic_report_good_52)
                    "良好" -> ivReportLogo.setBackgroundResource(R.mipmap.ic_report_low_52)
                    "中等" -> ivReportLogo.setBackgroundResource(R.mipmap.ic_report_middle_52)
                    "较差" -> ivReportLogo.setBackgroundResource(R.mipmap.ic_report_high_52)
                    "差" -> ivReportLogo.setBackgroundResource(R.mipmap.ic_report_high_52)
                    else -> ivReportLogo.setBackgroundResource(R.mipmap.ic_report_normal_52)
                }
                helper.setText(R.id.item_battery_result_totalChargeCount, CommonUtils.orEmptyText(item.totalChargeCount))
                    .setText(R.id.item_battery_result_totalChargeSoc, CommonUtils.orEmptyText(item.totalChargeSoc))
                    .setText(R.id.item_battery_result_fastRatio, CommonUtils.orEmptyText(item.fastRatio) + "%")
                val fastRatioAssess = helper.getView<TextView>(R.id.item_battery_result_fastRatioAssess);
                applyAssessStyle(fastRatioAssess, item.fastRatioAssess)
                // A null or empty list hides both title and body by setting visibility directly. A
                // non-empty list shows both before the body text is built.
                if (item.dischargingAttention.isNullOrEmpty()) {
                    helper.getView<TextView>(R.id.item_battery_result_dischargingAttentionTitle).visibility = View.GONE
                    helper.getView<TextView>(R.id.item_battery_result_dischargingAttention).visibility = View.GONE
                } else {
                    helper.setGone(R.id.item_battery_result_dischargingAttentionTitle, false)
                        .setGone(R.id.item_battery_result_dischargingAttention, false)
                    // Entries are numbered from 1, each followed by a line break, for example
                    // "1.a<br/>2.b<br/>". The result then goes through formatHtml.
                    var dischargingAttention = ""
                    for ((index, entry) in item.dischargingAttention.withIndex()) {
                        dischargingAttention += (index + 1).toString() + "." + entry + "<br/>"
                    }
                    helper.getView<TextView>(R.id.item_battery_result_dischargingAttention).text = formatHtml(dischargingAttention)
                }
                if (item.dischargingSuggest.isNullOrEmpty()) {
                    helper.getView<TextView>(R.id.item_battery_result_dischargingSuggestTitle).visibility = View.GONE
                    helper.getView<TextView>(R.id.item_battery_result_dischargingSuggest).visibility = View.GONE
                } else {
                    helper.setGone(R.id.item_battery_result_dischargingSuggestTitle, false)
                        .setGone(R.id.item_battery_result_dischargingSuggest, false)
                    // Built the same way as the attention text above. formatHtml then also strips
                    // any [, ] or " found inside the entries.
                    var suggest = ""
                    for ((index, entry) in item.dischargingSuggest.withIndex()) {
                        suggest += (index + 1).toString() + "." + entry + "<br/>"
                    }
                    helper.getView<TextView>(R.id.item_battery_result_dischargingSuggest).text = formatHtml(suggest)
                }
            }
        }
    }

    /**
     * Turns a string array written like JSON into HTML lines. It returns null for null or empty
     * input, removes every '[' and ']', turns each "," separator into <br/>, removes the remaining
     * double quotes, then parses the result with Html.fromHtml. For example, ["a","b"] becomes
     * a<br/>b and renders as two lines.
     */
    fun formatHtml(htmlStr: String?): Spanned? {
        var html: String
        if (TextUtils.isEmpty(htmlStr)) {
            return null
        }
        html = htmlStr!!.replace(
            "[", ""
        )
        html = html.replace("]", "")
        // This has to run before the quote removal on the next line; otherwise no "," separators
        // would be left to find.
        html = html.replace("\",\"", "<br/>")
        html = html.replace("\"", "")
        return Html.fromHtml(html)
    }

    /**
     * applyAssessStyle sits in the companion and uses no adapter state. applyTextStyle receives a
     * text colour, the view and a background drawable.
     */
    companion object {
        /**
         * 统一给 TextView 应用 assess 样式
         */
        private fun applyAssessStyle(view: TextView, assess: String?) {
            // The text is set first, so a null assess clears the label and then falls to the else
            // style.
            view.text = assess
            // Exact text decides the tag: "低", "正常" and "优秀" are green; "差" and "高" are red; "中等"
            // is orange; "良好" and "较低" are blue; "偏高", "较差" and "较高" use the org set. Anything
            // else, including null, gets the gray background with color_211AFF text.
            when (assess) {
                "低", "正常", "优秀" -> {
                    applyTextStyle(R.color.tag_green_txt, view, R.drawable.tag_green_radius)
                }
                "差", "高" -> {
                    applyTextStyle(R.color.color_FF4761, view, R.drawable.tag_red_radius)
                }
                "中等" -> {
                    applyTextStyle(R.color.tag_orange_txt, view, R.drawable.tag_orange_radius)
                }
                "良好", "较低" -> {
                    applyTextStyle(R.color.tag_blue_txt, view, R.drawable.tag_blue_radius)
                }
                "偏高", "较差", "较高" -> {
                    applyTextStyle(R.color.tag_org_txt, view, R.drawable.tag_org_radius)
                }
                else -> {
                    applyTextStyle(R.color.color_211AFF, view, R.drawable.tag_gray_radius)
                }
            }
        }
    }


}
