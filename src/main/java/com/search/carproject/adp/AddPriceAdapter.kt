/*
 * Lists price add-ons from a caller-supplied mutable list, and each row shows the item's name and
 * its price with a plus sign in front, so a price of 50 reads "+50".
 */
package com.search.carproject.adp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.AddPriceListBean

class AddPriceAdapter(data : MutableList<AddPriceListBean.Data>) :
        BaseQuickAdapter<AddPriceListBean.Data,BaseViewHolder>(R.layout.item_add_price,data){
    override fun convert(holder: BaseViewHolder, item: AddPriceListBean.Data) {
        holder.setText(R.id.tv_car_service,item.name)
            .setText(R.id.tv_car_price,"+"+item.price)
    }
}
