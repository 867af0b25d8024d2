/*
 * Pairs a code, date and message with data holding one boolean flag.
 */
package com.search.carproject.bean

data class Check199OrderBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val flag: Boolean
    )
}
