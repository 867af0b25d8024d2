/*
 * Binds each function button bean to its data-binding layout, then styles the button by type: 1
 * gets a yellow background with gray text, 2 orange with white, and 3 red with lineOrange text.
 */
package com.search.carproject.adp

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.search.carproject.R
import com.search.carproject.bean.OrderDetailFunBean
import com.search.carproject.databinding.ItemOrderFunButtonBinding

class OrderDetailFunItemAdapter :
    BaseQuickAdapter<OrderDetailFunBean, BaseDataBindingHolder<ItemOrderFunButtonBinding>>(R.layout.item_order_fun_button, null) {
    override fun convert(helper: BaseDataBindingHolder<ItemOrderFunButtonBinding>, item: OrderDetailFunBean) {
        // dataBinding is nullable, so every call in this method is skipped when the holder has no
        // binding.
        helper.dataBinding?.setFunBean(item)
        // Any other type keeps whatever background and text colour the recycled view already had.
        when(item.type) {
           1 -> {
               helper.dataBinding?.tvFunButton?.setBackgroundResource(R.drawable.bg_button_yellow)
               helper.dataBinding?.tvFunButton?.setTextColor(ContextCompat.getColor(context, R.color.gray))
           }
            2 -> {
                helper.dataBinding?.tvFunButton?.setBackgroundResource(R.drawable.bg_button_orange)
                helper.dataBinding?.tvFunButton?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            3 -> {
                helper.dataBinding?.tvFunButton?.setBackgroundResource(R.drawable.bg_button_red)
                helper.dataBinding?.tvFunButton?.setTextColor(ContextCompat.getColor(context, R.color.lineOrange))
            }
            else -> {}
        }
    }
}
