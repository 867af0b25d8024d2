/*
 * Response envelope whose data holds a single integer count, num.
 */
package com.search.carproject.bean

data class HomeOrderNum(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val num: Int
    )
}
