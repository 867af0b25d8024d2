/*
 * Shows home menu entries as an icon plus a title, choosing between two row layouts by each bean's
 * item type. Both types bind the same two views, so only the layout resource differs between them.
 */
package com.search.carproject.adp

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.HomeItemBean

import java.util.ArrayList

/**
 * A null list is accepted and passed straight to the base adapter.
 */
class HomeItemAdapter(data: ArrayList<HomeItemBean>?) : BaseMultiItemQuickAdapter<HomeItemBean, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_home_list)
        addItemType(2, R.layout.item_home_list_2)
    }

    override fun convert(helper: BaseViewHolder, item: HomeItemBean) {
        val bean = item
        when (helper.itemViewType) {
            1 -> {
                helper.getView<ImageView>(R.id.ivIcon).setImageResource(bean.res)
                helper.setText(R.id.tvItemTitle, bean.title)
            }

            2 -> {
                helper.getView<ImageView>(R.id.ivIcon).setImageResource(bean.res)
                helper.setText(R.id.tvItemTitle, bean.title)
            }
        }
    }
}
