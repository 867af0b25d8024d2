/*
 * Renders the plate-input keyboard. Each key shows item.text and shows a delete icon when showType
 * is 2. The last key gets its own background selector and an extra bg view.
 */
package com.search.carproject.adp

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.CarPlateInputBean

class CarPlateAdapter(list: MutableList<CarPlateInputBean>) :
    BaseQuickAdapter<CarPlateInputBean, BaseViewHolder>(R.layout.item_car_plate_keyboard, list) {
    override fun convert(helper: BaseViewHolder, item: CarPlateInputBean) {
        val btn = helper.getView<TextView>(R.id.item_car_plate_btn)
        // Any showType other than 2 hides the delete icon but keeps its space, because setVisible
        // is used rather than setGone.
        if (item.showType == 2) {
            helper.setVisible(R.id.item_car_plate_delete,true)
        }else{
            helper.setVisible(R.id.item_car_plate_delete,false)
        }
        // Only the key at the last layout position gets the other selector; with 10 keys, that is
        // position 9. Both branches set the bg view and the background, so a recycled key never
        // keeps the wrong look.
        if (helper.getLayoutPosition() == data.size - 1) {
            helper.setVisible(R.id.item_car_plate_bg, true)
            btn.setBackgroundResource(R.drawable.item_car_plate_other_btn_selector)
        } else {
            helper.setVisible(R.id.item_car_plate_bg, false)
            btn.setBackgroundResource(R.drawable.item_car_plate_selector)
        }
        helper.setText(R.id.item_car_plate_btn, item.text)
    }
}
