package com.search.carproject.bean

import adapter.ItemTypeProvider

/**
 * Implements ItemTypeProvider through the constructor's itemType; all three fields stay mutable.
 */
data class HomeItemBean(var title: String, var res: Int, override var itemType: Int) : ItemTypeProvider
