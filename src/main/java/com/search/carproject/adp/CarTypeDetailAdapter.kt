/*
 * Lists car model entries, where an entry can start a titled group. showTitle decides whether the
 * title shows and how tall the item is.
 */
package com.search.carproject.adp

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.CarInfoDetailBean

class CarTypeDetailAdapter : BaseQuickAdapter<CarInfoDetailBean.Data, BaseViewHolder>(R.layout.item_car_type_detail,null) {
    override fun convert(helper: BaseViewHolder, item: CarInfoDetailBean.Data) {
        val root =helper.getView<View>(R.id.item_car_brands_root)
        val line =helper.getView<View>(R.id.item_car_type_detail_title)
        // With a title, the item is 76dp: the 48dp row plus the 28dp title. Without one, the item
        // and the row are both 48dp. The row is looked up by item_car_brands_root, so
        // item_car_type_detail must contain that id.
        if (item.showTitle) {
            helper.itemView.layoutParams.height = SizeUtils.dp2px(76f)
            line.layoutParams.height = SizeUtils.dp2px(28f)
            root.layoutParams.height = SizeUtils.dp2px(48f)
        } else {
            helper.itemView.layoutParams.height = SizeUtils.dp2px(48f)
            root.layoutParams.height = SizeUtils.dp2px(48f)
        }
        // The title text is set even when the title view is gone.
        helper.setGone(R.id.item_car_type_detail_title, !item.showTitle)
            .setText(R.id.item_car_type_detail_title, item.title)
            .setText(R.id.item_car_type_detail_name,item.name)
    }

}
