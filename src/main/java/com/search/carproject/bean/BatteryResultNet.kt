/*
 * Wraps a battery result payload with the response code, date and message.
 */
package com.search.carproject.bean

data class BatteryResultNet(
    val code: Int,
    val `data`: BatteryResultBean,
    val date: String,
    val message: String
)
