package com.search.carproject.bean

import entity.ItemTypeEntity

data class Clpj(val clpj: Int): ItemTypeEntity {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; the default is 4.
     */
    private var itemType = 4

    override fun getItemType(): Int {
        return itemType
    }

    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }
}
