/*
 * Bundles code, date and message with a list of color entries, each having a mutable selcted flag
 * unlike its other fields.
 */
package com.search.carproject.bean

data class ColorBean(
    val code: Int,
    val `data`: List<Data>,
    val date: String,
    val message: String
) {
    data class Data(
        val color: String,
        val id: String,
        val name: String,
        var selcted:Boolean
    )
}
