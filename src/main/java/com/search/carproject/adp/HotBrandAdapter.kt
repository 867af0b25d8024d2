/*
 * Binds each car brand's abbreviated name and its logo, loading the logo as a rounded image
 * through GlideUtil, and hides divider lines by position.
 */
package com.search.carproject.adp

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.CarBrandsBean
import com.search.carproject.util.GlideUtil

class HotBrandAdapter(data: MutableList<CarBrandsBean.Data.Brand>) :
    BaseQuickAdapter<CarBrandsBean.Data.Brand, BaseViewHolder>(R.layout.item_home_hot_brand, data) {
    override fun convert(helper: BaseViewHolder, item: CarBrandsBean.Data.Brand) {
        helper
            .setText(R.id.tvCarName, item.abbr_name)
        val imageView = helper.getView<ImageView>(R.id.ivCarBrand)
        GlideUtil(context).dspImageRound(item.logo, imageView)
        // Odd positions drop the right divider, and positions 0 and 1 drop the bottom one; for
        // example, position 3 keeps its bottom line but hides its right line.
        helper.setGone(
            R.id.vHomeHotBrandLineRight,
            helper.bindingAdapterPosition % 2 == 1
        ).setGone(
            R.id.vHomeHotBrandLineBottom,
            helper.bindingAdapterPosition == 0 || helper.bindingAdapterPosition == 1
        )
    }
}
