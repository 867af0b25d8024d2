/*
 * Lists displayed-mileage records, one row each with month, mileage and remark.
 */
package com.search.carproject.adp

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.BatteryResultV2

class YCmileageAdapter(list: List<BatteryResultV2.CheckDisplayMileageJson>) :
    BaseQuickAdapter<BatteryResultV2.CheckDisplayMileageJson,BaseViewHolder>(R.layout.item_ycmileage,list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: BatteryResultV2.CheckDisplayMileageJson) {
        var tv_month=holder.getView<TextView>(R.id.tv_month)
        var tv_mile=holder.getView<TextView>(R.id.tv_milage)
        var tv_remork=holder.getView<TextView>(R.id.tv_remork)
        // If hasErr is set, all three texts turn red; otherwise they use color_94. Both branches
        // run so recycled rows lose old colours.
        if (item.hasErr){
            tv_month.setTextColor(context.getColor(R.color.color_red_light))
            tv_mile.setTextColor(context.getColor(R.color.color_red_light))
            tv_remork.setTextColor(context.getColor(R.color.color_red_light))
        }else{
            tv_month.setTextColor(context.getColor(R.color.color_94))
            tv_mile.setTextColor(context.getColor(R.color.color_94))
            tv_remork.setTextColor(context.getColor(R.color.color_94))
        }
        tv_month.setText(item.month)
        tv_remork.setText(item.remark)
        // Converting to a String is needed, since setText with an Int looks up a string resource
        // id.
        tv_mile.setText(item.displayMileage.toString())

    }
}
