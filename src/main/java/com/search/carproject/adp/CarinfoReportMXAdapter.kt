/*
 * Shows each Nt entry of Muil.Ckpclb as one row in item_report_mx_key_value, with its name as the
 * key and its type string as the value.
 */
package com.search.carproject.adp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.Muil

class CarinfoReportMXAdapter(list: MutableList<Muil.Ckpclb.Nt>) :
    BaseQuickAdapter<Muil.Ckpclb.Nt, BaseViewHolder>(R.layout.item_report_mx_key_value, list) {

    override fun convert(helper: BaseViewHolder, item: Muil.Ckpclb.Nt) {
        helper.setText(R.id.tv_key, item.name)
            .setText(R.id.tv_value, item.type)
    }
}
