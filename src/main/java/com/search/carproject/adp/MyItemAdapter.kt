/*
 * Binds list rows made of an optional icon, text placed in either the title or the value column by
 * showType, a top divider, a bottom divider that is hidden on the last row, and an optional arrow.
 */
package com.search.carproject.adp

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.MyBean

import java.util.ArrayList

class MyItemAdapter(dataList: ArrayList<MyBean>) : BaseQuickAdapter<MyBean, BaseViewHolder>(
    R.layout.item_my,
    dataList
) {
    override fun convert(helper: BaseViewHolder, item: MyBean) {
        val bean = item
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        // An icon id of 0 means no icon; INVISIBLE still reserves the icon's space.
        if (bean.icon != 0) {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(bean.icon)
        } else {
            ivIcon.visibility = View.INVISIBLE
        }
        // The unused column is cleared, so a recycled row shows no old text there; a showType
        // other than 1 or 2 leaves both columns unchanged.
        if (bean.showType == 1) {
            helper.setText(R.id.tvTitle, bean.text)
            helper.setText(R.id.tvValue, "")
        } else if (bean.showType == 2) {
            helper.setText(R.id.tvValue, bean.text)
            helper.setText(R.id.tvTitle, "")
        }
        helper.setGone(R.id.vLineTop, !bean.showTop)
        // The last row hides its bottom divider; the others show it.
        helper.setGone(R.id.vLineBtm, helper.absoluteAdapterPosition == data.size - 1)
        helper.setVisible(R.id.ivArrow, bean.showArr)
    }
}
