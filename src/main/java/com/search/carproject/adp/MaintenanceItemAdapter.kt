/*
 * Draws one maintenance timeline entry per bean: a title, a date, either an amount or a mileage,
 * and the detail and other text, with the timeline's connectors and dot switched by flags on the
 * bean. A bean with showLoading set swaps the content for an animated loading GIF.
 */
package com.search.carproject.adp

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.MaintenanceListBean
import com.search.carproject.util.GlideUtil
import com.search.carproject.util.LogU

import java.util.ArrayList

class MaintenanceItemAdapter(list: MutableList<MaintenanceListBean.Data.MainInstain>?) :
    BaseQuickAdapter<MaintenanceListBean.Data.MainInstain, BaseViewHolder>(R.layout.item_maintenance, list) {
    override fun convert(helper: BaseViewHolder, item: MaintenanceListBean.Data.MainInstain) {
        val bean = item
        helper.setText(R.id.tvItemTitle, bean.topTitle)
        // Top entries (isTop) show this block and other entries remove it, while the top line
        // below is only made invisible, so its space stays.
        helper.setGone(R.id.vMainContentTop, !bean.isTop)
        helper.setText(R.id.tvDate, bean.date)
        val mile = bean.mile
        val price = bean.amount
        // A showType of 2 shows the amount in yuan; any other value falls back to the mileage in
        // kilometres.
        if (bean.showType == 2) {
            helper.setText(R.id.tvMainMile, "$price 元")
        } else {
            helper.setText(R.id.tvMainMile, "$mile 公里")
        }
        helper.setText(R.id.tvMainInfo, "项目：${bean.detail}\n材料：${bean.other}")
        helper.setVisible(R.id.vMainLineTop, !bean.isTop)
        helper.setGone(R.id.vMainContentCircle, !bean.isTop)
        helper.setVisible(R.id.vMainContentLine, bean.showContentLine)
        val lineContent = helper.getView<View>(R.id.lineMainContent)
        // lineMainContent gets a solid orange colour when showContentLine is true and the dashed
        // orange drawable otherwise.
        if (bean.showContentLine) {
            lineContent.setBackgroundColor(ContextCompat.getColor(context, R.color.lineOrange))
        } else {
            lineContent.setBackgroundResource(R.drawable.dash_line_orange)
        }
        helper.setVisible(R.id.vMainLineBtm, bean.showBtmLine)
        val ivImg = helper.getView<ImageView>(R.id.ivLoadingLogo)
        if (bean.showLoading) {
            ivImg.visibility = View.VISIBLE
            GlideUtil(context).dspImageGif(R.drawable.loading, ivImg)
        } else {
            ivImg.visibility = View.GONE
        }
        // While loading, the content line, the content block and the bottom spacer are removed
        // entirely, so only the GIF remains.
        helper.setGone(R.id.lineMainContent, bean.showLoading)
        helper.setGone(R.id.llMainContent, bean.showLoading)
        helper.setGone(R.id.vMainContentBottom, bean.showLoading)
        LogU.d("数据" + helper.layoutPosition)
    }
}
