/*
 * Combines ckxx and tjxx into one multi-type list item whose type defaults to 7.
 */
package com.search.carproject.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Type7Totoal(
    val ckxx: Muil.Ckxx, // 车款信息
    val tjxx: Muil.Tjxx  // 推荐信息
):MultiItemEntity{
    override var itemType: Int = 7
}
