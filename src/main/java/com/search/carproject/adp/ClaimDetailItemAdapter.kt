/*
 * Renders one line per Result of a claim record: the trimmed item name, a label for its type code
 * and its amount. These lines sit inside ClaimReportDetailAdapter rows.
 */
package com.search.carproject.adp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.Muil

class ClaimDetailItemAdapter(list: MutableList<Muil.Pzlsmx.Record.Result>) : BaseQuickAdapter<Muil.Pzlsmx.Record.Result, BaseViewHolder>(R.layout.item_claim_detail_bottom,list){

    override fun convert(holder: BaseViewHolder, item: Muil.Pzlsmx.Record.Result) {
        holder.setText(R.id.tv_text,item.dangerSingleName?.trim())


         // Codes "1", "2" and "3" map to replace, repair and material, and any other code, null
         // included, shows "other".
         val dangerSingleType=when(item.dangerSingleType){
            "1"-> "更换"
            "2"-> "维修"
            "3"-> "材料"
            else->"其他"
        }
        // The amount goes through toInt() and integer division by 100, which drops the remainder,
        // so 12345 shows as "123元".
        holder.setText(R.id.tv_status,dangerSingleType).setText(R.id.tv_item_money,"${item.dangerSingleMoney.toInt()/100}元")
    }
}
