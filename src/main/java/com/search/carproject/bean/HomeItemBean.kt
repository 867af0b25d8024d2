package com.search.carproject.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Implements MultiItemEntity through the constructor's itemType; all three fields stay mutable.
 */
data class HomeItemBean(var title: String, var res: Int, override var itemType: Int) : MultiItemEntity
