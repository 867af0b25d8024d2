/*
 * Binds report categories, each with a name, a coloured count of its children, and a nested list
 * of those children shown through CarinfoReportMXAdapter. The divider under a row is hidden when
 * the row has no children or is the last one.
 */
package com.search.carproject.adp

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.CarDetailItem
import app.vkey.prefs.CommonUtils

class CarInfoDetailOfEmergencyReportAdapter(list: ArrayList<CarDetailItem>) :
    BaseQuickAdapter<CarDetailItem, BaseViewHolder>(R.layout.item_car_info_detail_of_emergency_report,list) {
    override fun convert(holder: BaseViewHolder, item: CarDetailItem) {
        // A null children list counts as 0 and is bound below as an empty list.
        val cnt = item.children?.size ?: 0
        val titleTxt = cnt.toString() + "  项"
        val builder = SpannableString(titleTxt)
        // Only the digits are coloured. For 12 children the text is "12  项" and the span covers 0
        // to 2. A count of 0 uses gray color_8D8D8D; any other count uses color_211AFF.
        builder.setSpan(
            ForegroundColorSpan(if (cnt == 0) ContextCompat.getColor(context, R.color.color_8D8D8D) else ContextCompat.getColor(context, R.color.color_211AFF)),
            0,
            cnt.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val childList = holder.getView<RecyclerView>(R.id.item_car_info_detail_of_emergency_report_rv)
        // A new child adapter is created and attached on every bind.
        val adapter = CarinfoReportMXAdapter(item.children ?: mutableListOf())
        CommonUtils.setupRecyclerView(childList, adapter)
        holder.setText(R.id.item_car_info_detail_of_emergency_report_name, item.name)
            .setText(R.id.item_car_info_detail_of_emergency_report_item_cnt, builder)
            .setGone(R.id.item_car_info_detail_of_emergency_report_line,cnt == 0 || holder.getLayoutPosition() == data.size -1)
    }
}
