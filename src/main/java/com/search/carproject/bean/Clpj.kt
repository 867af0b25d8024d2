/*
 * Wraps a single Int as a multi-item entry whose type starts at 4.
 */
package com.search.carproject.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Clpj(val clpj: Int): MultiItemEntity {

    override var itemType = 4
}
