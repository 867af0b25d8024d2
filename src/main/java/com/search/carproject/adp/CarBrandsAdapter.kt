/*
 * Binds car brands into a list in which an item can carry a letter section header above its brand
 * row. Each bind loads the logo, sets name and abbr_letter, and sizes the item from showSecTitle.
 */
package com.search.carproject.adp

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.CarBrandsBean
import com.search.carproject.util.GlideUtil

class CarBrandsAdapter(data: MutableList<CarBrandsBean.Data.Brand>) :
    BaseQuickAdapter<CarBrandsBean.Data.Brand, BaseViewHolder>(R.layout.item_car_brands, data) {
    override fun convert(helper: BaseViewHolder, item: CarBrandsBean.Data.Brand) {
        val iconView = helper.getView<ImageView>(R.id.item_car_brands_brand_icon)
        val glideUtil = GlideUtil(context)
        glideUtil.dspImageRound(item.logo, iconView)
        helper.setText(R.id.item_car_brands_brand_name, item.name)
            .setText(R.id.item_car_brands_brand_sec_title, item.abbr_letter)
        // showSecTitle controls both the header view and its letter text. The item and root
        // heights below are set in both cases, so a recycled item takes the current state's size.
        helper.setGone(R.id.item_car_brands_sec_title, !item.showSecTitle)
            .setGone(R.id.item_car_brands_brand_sec_title, !item.showSecTitle)
        val root =helper.getView<View>(R.id.item_car_brands_root)
        val line =helper.getView<View>(R.id.item_car_brands_sec_title)
        if (item.showSecTitle) {
            // With a header, the item is 76dp: the 48dp brand row plus the 28dp header. Without
            // one, it is just the 48dp row.
            helper.itemView.layoutParams.height = SizeUtils.dp2px(76f)
            root.layoutParams.height = SizeUtils.dp2px(48f)
            line.layoutParams.height = SizeUtils.dp2px(28f)
        } else {
            helper.itemView.layoutParams.height = SizeUtils.dp2px(48f)
            root.layoutParams.height = SizeUtils.dp2px(48f)
        }
    }


}
