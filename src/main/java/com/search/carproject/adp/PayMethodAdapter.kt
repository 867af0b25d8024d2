/*
 * Binds each PayMethod to an item_paymethod row, showing its icon, method name and a check mark
 * chosen from its checked flag. The default label's visibility comes from showDefault, fixed for
 * the whole adapter.
 */
package com.search.carproject.adp

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.PayMethod

class PayMethodAdapter(data: MutableList<PayMethod>, val showDefault: Boolean) :
    BaseQuickAdapter<PayMethod,BaseViewHolder>(R.layout.item_paymethod,data) {

    override fun convert(holder: BaseViewHolder, item: PayMethod) {
        holder.getView<ImageView>(R.id.iv_icon).setImageResource(item.icon)
        var view=holder.getView<ImageView>(R.id.iv_check)
        // Both branches set an image, so a recycled row never keeps the previous item's check
        // mark.
        if (item.checked){
            view.setImageResource(R.mipmap.ic_pay_check)
        }else{
            view.setImageResource(R.mipmap.ic_un_check)
        }
        holder.setText(R.id.tv_method,item.method)
        holder.setVisible(R.id.tv_default,showDefault)
    }
}
