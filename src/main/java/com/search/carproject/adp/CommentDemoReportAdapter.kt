/*
 * Shows user comments on the report: an avatar image loaded through GlideUtil, the comment text
 * and a "来自 username" line.
 */
package com.search.carproject.adp

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.PayResultActDemoBean
import com.search.carproject.util.GlideUtil

/**
 * Passes null as the initial data, so the list starts with no rows and they must be supplied later
 * through the library's data calls.
 */
class CommentDemoReportAdapter : BaseQuickAdapter<PayResultActDemoBean.Data.Comment, BaseViewHolder>(R.layout.item_report_claim_comment,null){

    override fun convert(helper: BaseViewHolder, item: PayResultActDemoBean.Data.Comment) {
        val iv=helper.getView<ImageView>(R.id.iv_header)
        GlideUtil(context).dspImage(item.img,iv)
        helper.setText(R.id.tv_comment,item.comment)
            .setText(R.id.tv_author,"来自 ${item.username}")
    }
}
