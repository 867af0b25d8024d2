package com.search.carproject.adp

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.UserExampleItem

class UserExampleAdapter(data: MutableList<UserExampleItem>) :
    BaseQuickAdapter<UserExampleItem,BaseViewHolder>(R.layout.item_userexample,data) {
    override fun convert(holder: BaseViewHolder, item: UserExampleItem) {
        holder.setText(R.id.tv_contet,item.text)
        holder.getView<ImageView>(R.id.iv_example).setBackgroundResource(item.imgres)
        val vLine = holder.getView<View>(R.id.v_line)
        // The first item gets the first-item line, the last item the last-item line, and every
        // other row the middle line; the header row before them is not counted.
        val index = holder.layoutPosition - headerLayoutCount
        if (index == 0) {
            vLine?.setBackgroundResource(R.drawable.ic_line_first_item)
        } else if (index == data.size -1) {
            vLine?.setBackgroundResource(R.drawable.ic_line_last_item)
        }else{
            vLine?.setBackgroundResource(R.drawable.ic_line_middle_item)
        }
    }
}
