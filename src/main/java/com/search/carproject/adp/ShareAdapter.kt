/*
 * Fills each item_share row with the bean's icon, set as a background, and its text.
 */
package com.search.carproject.adp

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.ShareBean

class ShareAdapter(list: MutableList<ShareBean>?) :
    BaseQuickAdapter<ShareBean,BaseViewHolder>(R.layout.item_share,list) {

    override fun convert(holder: BaseViewHolder, item: ShareBean) {
        holder.getView<ImageView>(R.id.iv_share_icon).setBackgroundResource(item.res)
        holder.setText(R.id.tv_content,item.text)
    }
}
