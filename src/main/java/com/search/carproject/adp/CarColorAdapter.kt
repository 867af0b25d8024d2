/*
 * Binds colour choices into a list, each showing a name, a swatch and a selected mark. Entries
 * with no color value, and "白色", use local images for the swatch. Every other entry gets a rounded
 * swatch that Glide draws from item.color.
 */
package com.search.carproject.adp

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.ColorBean
import com.search.carproject.util.GlideUtil

class CarColorAdapter protected constructor() : BaseQuickAdapter<ColorBean.Data, BaseViewHolder>(
    0,
    null
) {


    override fun convert(helper: BaseViewHolder, item: ColorBean.Data) {
        helper.setText(R.id.item_car_color_name, item.name)
        val colorIcon = helper.getView<ImageView>(R.id.iv_car_color_icon)
        val selcted = helper.getView<View>(R.id.item_car_color_select)
        // With no color value, the icon is chosen by exact name: "多彩色", "其他颜色", or a fallback
        // image for any other name.
        if (TextUtils.isEmpty(item.color)){
            // As for white below: a swatch Glide put into this recycled view would cover the icon.
            colorIcon.setImageBitmap(null)
            if (TextUtils.equals(item.name,"多彩色")){
                colorIcon.setBackgroundResource(R.mipmap.ic_color_morelight)
            }else if (TextUtils.equals(item.name,"其他颜色")){
                colorIcon.setBackgroundResource(R.mipmap.ic_color_other)
            }else{
                colorIcon.setBackgroundResource(R.mipmap.ic_color_other2)
            }
        }else{
            // "白色" is checked by name only when a color value is present, and it uses a local
            // image instead of Glide.
            if (TextUtils.equals(item.name,"白色")){
                colorIcon.setImageBitmap(null)
                colorIcon.setBackgroundResource(R.mipmap.item_car_color_white)
            }else{
                val glideUtil = GlideUtil(context)
                glideUtil.dspRoundColorWithString(item.color,12f,colorIcon)

            }

        }
        // Both states set a drawable, so a recycled row never keeps a previous selection mark.
        if (item.selcted){
            selcted.setBackgroundResource(R.drawable.ic_selected)
        }else{
            selcted.setBackgroundResource(R.drawable.ic_defalut)
        }

    }

}
