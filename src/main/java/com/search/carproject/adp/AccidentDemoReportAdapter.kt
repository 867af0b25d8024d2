/*
 * Shows each demo report example as a list row by writing its title into the row's content text
 * view; the adapter is created with no data.
 */
package com.search.carproject.adp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.PayResultActDemoBean

class AccidentDemoReportAdapter() :
        BaseQuickAdapter<PayResultActDemoBean.Data.ReportExample,BaseViewHolder>(R.layout.item_report_list,null){
    override fun convert(holder: BaseViewHolder, item: PayResultActDemoBean.Data.ReportExample) {
        holder.setText(R.id.tv_demo_report_list_content,item.title)
    }
}
