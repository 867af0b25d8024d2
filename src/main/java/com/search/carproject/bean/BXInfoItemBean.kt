/*
 * Immutable holder pairing a display name with an integer icon and state.
 */
package com.search.carproject.bean

data class BXInfoItemBean(
    val name: String,
    val icon: Int,
    val state: Int
)
