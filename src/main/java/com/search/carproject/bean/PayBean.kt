/*
 * Wraps a payment response whose data carries only the order_no.
 */
package com.search.carproject.bean

data class PayBean(
    val message: String,
    val code: String,
    val data: payEntry
) {
    data class payEntry(
        val order_no: String,
    )
}
