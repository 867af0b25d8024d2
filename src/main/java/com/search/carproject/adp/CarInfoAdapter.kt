/*
 * Shows each car detail as a name and value pair in item_car_info_list. Both texts are set on
 * every bind, so recycled rows always show the current item.
 */
package com.search.carproject.adp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.CarInfoListBean

class CarInfoAdapter(list: ArrayList<CarInfoListBean.Data.Detail>) :
    BaseQuickAdapter<CarInfoListBean.Data.Detail, BaseViewHolder>(R.layout.item_car_info_list, list) {
    override fun convert(helper: BaseViewHolder, item: CarInfoListBean.Data.Detail) {
        helper.setText(R.id.item_car_info_name,item.name)
            .setText(R.id.item_car_info_values,item.value)
    }
}
