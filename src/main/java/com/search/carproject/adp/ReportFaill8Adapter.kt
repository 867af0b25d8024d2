/*
 * Fills each item_reportfail8 row with the bean's title text and its icon drawable.
 */
package com.search.carproject.adp

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.ReportFail8Bean

class ReportFaill8Adapter(list: MutableList<ReportFail8Bean>?) :
    BaseQuickAdapter<ReportFail8Bean,BaseViewHolder>(R.layout.item_reportfail8,list) {

    override fun convert(holder: BaseViewHolder, item: ReportFail8Bean) {
        holder.setText(R.id.tv_content,item.title)
        // The icon is set as the view's background, not its image source.
        holder.getView<ImageView>(R.id.iv_ps).setBackgroundResource(item.icon)
    }
}
