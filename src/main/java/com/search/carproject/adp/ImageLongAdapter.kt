/*
 * Shows each URL string as one image at full screen width and a fixed pixel height, loaded through
 * GlideUtil.
 */
package com.search.carproject.adp

import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.util.GlideUtil

import java.util.ArrayList

class ImageLongAdapter(list: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val img = helper.getView<ImageView>(R.id.ivImg)
        val param: ViewGroup.LayoutParams = img.layoutParams
        //取控件当前的布局参数
        param.width = ScreenUtils.getScreenWidth()
        param.height = 18708
        // Assigning the params back, rather than only changing them, makes the view request a new
        // layout at the changed size.
        img.layoutParams = param
        GlideUtil(context).dspImage(item, img)
    }
}
