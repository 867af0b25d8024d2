/*
 * Fills each grid cell from a BXInfoItemBean: the name goes into the title, the icon resource
 * becomes the picture's background, and the state chooses a status image.
 */
package com.search.carproject.adp

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.BXInfoItemBean

class BXGirdAdapter (list: ArrayList<BXInfoItemBean>?) :
        BaseQuickAdapter<BXInfoItemBean,BaseViewHolder>(R.layout.item_bx_info_gridview,list){
    override fun convert(holder: BaseViewHolder, item: BXInfoItemBean) {
        holder.setText(R.id.tv_bx_info_grid_title,item.name)
        holder.getView<ImageView>(R.id.iv_bx_info_grid_pic).setBackgroundResource(item.icon)
        var view = holder.getView<ImageView>(R.id.iv_bx_info_grid_state)
      // State 0 shows the in-progress image, and both 1 and -1 show the success image. Any other
      // value, such as 2, falls through to the "none" image.
      when(item.state){
          0 ->{
              view.setBackgroundResource(R.mipmap.ic_bx_info_state_ing)
          }
          1->{
              view.setBackgroundResource(R.mipmap.ic_bx_info_state_success)
          }
          -1 ->{
              view.setBackgroundResource(R.mipmap.ic_bx_info_state_success)
          }
          else->{
              view.setBackgroundResource(R.mipmap.ic_bx_info_state_none)
          }
      }
    }
}
