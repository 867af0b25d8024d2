/*
 * Response envelope whose data carries payment-launch fields: nonce, prepay id, signature, Int
 * timestamp, order number and an alipay string.
 */
package com.search.carproject.bean

data class LaunchPaySdkBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val noncestr: String,
        val prepayid: String,
        val sign: String,
        val timestamp: Int,
        val order_no: String,
        val alipay: String
    )
}
