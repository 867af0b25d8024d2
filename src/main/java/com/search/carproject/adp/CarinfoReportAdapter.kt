/*
 * Binds key/value rows into item_report_key_value and colours the value text by a numeric
 * colorType. EmergencyReportAdapter builds these rows for its vehicle-info and status-check
 * sections.
 */
package com.search.carproject.adp

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.KeyValueItemBean

class CarinfoReportAdapter(list: ArrayList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_report_key_value, list) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items arrive as Any, so anything other than a KeyValueItemBean throws ClassCastException
        // here.
        val bean=item as KeyValueItemBean
        helper.setText(R.id.tv_key,bean.key)
            .setText(R.id.tv_value,bean.value)
        val tv=helper.getView<TextView>(R.id.tv_value)
        // Only colorType 0 to 4 set a colour, and any other value leaves the TextView's current
        // colour as it is. For example, toColorType(3) yields 1, which picks color_FF4523.
        when(bean.colorType){
            0 -> tv.setTextColor(tv.context.getColor(R.color.color_2EA0F1))
            1 -> tv.setTextColor(tv.context.getColor(R.color.color_FF4523))
            2 -> tv.setTextColor(tv.context.getColor(R.color.color_5D5D5D))
            3 -> tv.setTextColor(tv.context.getColor(R.color.color_32C387))
            4 -> tv.setTextColor(tv.context.getColor(R.color.color_E7301B))
        }
    }

}
