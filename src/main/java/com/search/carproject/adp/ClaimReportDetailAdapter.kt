/*
 * Binds each claim Record's service amount, type, status and accident date. It then fills the
 * record's inner list with its Result entries through a fresh ClaimDetailItemAdapter.
 */
package com.search.carproject.adp

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.Muil
import app.vkey.prefs.CommonUtils

class ClaimReportDetailAdapter(list: MutableList<Muil.Pzlsmx.Record>) : BaseQuickAdapter<Muil.Pzlsmx.Record,BaseViewHolder>(R.layout.item_claim_detail,list){

    override fun convert(holder: BaseViewHolder, item: Muil.Pzlsmx.Record) {
        // Uses the same integer division by 100 as the inner rows, so 50099 shows as "500元"; type
        // and status pass through CommonUtils.formatText.
        holder.setText(R.id.tv_money,"${item.serviceMoney.toInt()/100}元")
            .setText(R.id.tv_claim_type,CommonUtils.formatText(item.type))
            .setText(R.id.tv_claim_status,CommonUtils.formatText(item.claimStatus))
            .setText(R.id.tv_claim_date, "出险时间：${item.date}")
        val rv=holder.getView<RecyclerView>(R.id.rv_claim_detail)
        // Each bind creates a new ClaimDetailItemAdapter over item.result rather than reusing one
        // held by the view.
        CommonUtils.setupRecyclerView(rv,ClaimDetailItemAdapter(item.result))
    }
}
