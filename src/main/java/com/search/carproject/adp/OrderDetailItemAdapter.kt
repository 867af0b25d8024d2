/*
 * Passes each string to the text variable of the item_order_detail binding and leaves all
 * formatting to the layout; the list starts empty and is filled later.
 */
package com.search.carproject.adp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.search.carproject.R
import com.search.carproject.databinding.ItemOrderDetailBinding

class OrderDetailItemAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemOrderDetailBinding>>(R.layout.item_order_detail, null) {
    override fun convert(helper: BaseDataBindingHolder<ItemOrderDetailBinding>, item: String) {
        helper.dataBinding?.setText(item)
    }
}
