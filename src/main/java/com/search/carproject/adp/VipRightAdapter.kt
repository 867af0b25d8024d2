/*
 * Lists VIP privileges, each row showing the privilege name and an image loaded from the item's
 * img value.
 */
package com.search.carproject.adp

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.VipFragmentBean
import com.search.carproject.util.GlideUtil

class VipRightAdapter(dataList: MutableList<VipFragmentBean.Data.Privilege>) :
    BaseQuickAdapter<VipFragmentBean.Data.Privilege,BaseViewHolder>(R.layout.vip_right_item,dataList) {

    override fun convert(holder: BaseViewHolder, item: VipFragmentBean.Data.Privilege) {
        val vipItemIv = holder.getView<ImageView>(R.id.iv_ps)
        // A new GlideUtil is built for each bind from the adapter's context, and it puts the image
        // into the row's view.
        GlideUtil(context).dspImage(item.img,vipItemIv)
        holder.setText(R.id.tv_item,item.name)
    }
}
