/*
 * Pairs a name with an optional size and an optional mutable children list.
 */
package com.search.carproject.bean

data class CarDetailItem(
    val name: String,
    val size: Int?,
    val children: MutableList<Muil.Ckpclb.Nt>?
)
