/*
 * Immutable coded response whose only payload is the Boolean exist flag held in Data.
 */
package com.search.carproject.bean

data class RepeatOrderBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val exist: Boolean
    )
}
