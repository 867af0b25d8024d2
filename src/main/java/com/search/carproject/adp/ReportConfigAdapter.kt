/*
 * Shows report configuration options as rows with a check mark, name and price. Items are held as
 * Any and cast back to ReportConfig when bound.
 */
package com.search.carproject.adp

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.OrderConfigBean
import com.search.carproject.util.GeneralUtil

class ReportConfigAdapter protected constructor() :
    BaseQuickAdapter<Any,BaseViewHolder>(0,null) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be an OrderConfigBean.Data.ReportConfig, or this cast throws
        // ClassCastException.
        var reportConfig=item as OrderConfigBean.Data.ReportConfig
        var view=holder.getView<ImageView>(R.id.iv_check)
        // Each branch sets an image, so a reused row always matches its current item.
        if (reportConfig.checked){
            view.setImageResource(R.mipmap.ic_check)
        }else{
            view.setImageResource(R.mipmap.ic_un_check)
        }
        // The money value goes through GeneralUtil.priceNeed200 and is shown after a yuan sign.
        holder.setText(R.id.tv_title,reportConfig.name)
            .setText(R.id.tv_shop_price, "￥${GeneralUtil.priceNeed200(reportConfig.money)}")
    }
}
