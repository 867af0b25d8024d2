/*
 * Lists mileage readings on a timeline, with each row fixed at 40dp high, its top and bottom
 * connector lines switched per item, and unreasonable readings flagged.
 */
package com.search.carproject.adp

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.MaintenanceListBean

class MilesItemAdapter(data: MutableList<MaintenanceListBean.Data.Mail.MailItem>) :
    BaseQuickAdapter<MaintenanceListBean.Data.Mail.MailItem, BaseViewHolder>(R.layout.item_miles, data) {
    override fun convert(helper: BaseViewHolder, item: MaintenanceListBean.Data.Mail.MailItem) {
        val bean = item
        // The 40dp height is converted to pixels and applied on every bind, so it overrides
        // whatever height the row's layout declares.
        helper.itemView.layoutParams.height =
            SizeUtils.dp2px(40f)
        helper.setVisible(R.id.vMainLineTop, bean.showTop)
            .setVisible(R.id.vMainLineBtm, bean.showBtm)
            .setText(R.id.tvDate, bean.date)
            .setText(R.id.tvMile, bean.mile.toString() + "公里")
        // An unreasonable reading shows the dot and red text; a reasonable one hides the dot while
        // keeping its space, and uses gray text.
        helper.setVisible(R.id.ivDot, !bean.reasonable)

        val tvMile = helper.getView<TextView>(R.id.tvMile)
        if (bean.reasonable) {
            tvMile.setTextColor(ContextCompat.getColor(context, R.color.gray))
        } else {
            tvMile.setTextColor(ContextCompat.getColor(context, R.color.red))
        }
    }
}
