/*
 * Models a response whose data carries a token, user details and vip fields, the last two mutable.
 */
package com.search.carproject.bean

data class TokenBean(
    val code: Int,
    val `data`: Data,
    val message: String
) {
    data class Data(
        val token: String,
        val nick_name: String,
        val img: String,
        val user_id: String,
        var vip: Int,
        var vip_limit_time :String
    )
}
