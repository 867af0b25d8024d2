/*
 * Carries code, date and message plus data pairing is_vip with end_time.
 */
package com.search.carproject.bean

data class CheckVipBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val is_vip: Boolean,
        val end_time: String
    )
}
