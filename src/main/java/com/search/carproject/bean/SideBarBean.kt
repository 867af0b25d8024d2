/*
 * Holds an immutable index, title and integer weight for one entry.
 */
package com.search.carproject.bean

data class SideBarBean(val index: Int,
                       val title: String,
                       val weight: Int)
