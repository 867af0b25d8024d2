/*
 * Wraps code, date and message around data carrying one boolean if_pay.
 */
package com.search.carproject.bean

data class CheckUserPayBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val if_pay: Boolean
    )
}
