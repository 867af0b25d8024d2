/*
 * Shows each image-check item as a name with a status icon.
 */
package com.search.carproject.adp

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.KeyValueItemIntBEan

class CarImageLeftAdapter(list: ArrayList<KeyValueItemIntBEan>) :
    BaseQuickAdapter<KeyValueItemIntBEan, BaseViewHolder>(R.layout.item_car_image_info, list) {
    override fun convert(helper: BaseViewHolder, item: KeyValueItemIntBEan) {
        helper.setText(R.id.item_car_image_name, item.name)
        val status = helper.getView<ImageView>(R.id.item_car_image_status)
        // Only error == 0 shows the valid icon; any other code shows the invalid one.
        if (item.error == 0) {
            status.setBackgroundResource(R.mipmap.ic_order_vaild)
        } else {
            status.setBackgroundResource(R.mipmap.ic_order_invald)
        }
    }



}
