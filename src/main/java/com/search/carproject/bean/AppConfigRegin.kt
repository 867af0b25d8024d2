/*
 * Wraps one AppConfigBean with a response code, date and message.
 */
package com.search.carproject.bean

data class AppConfigRegin(
    val code: Int,
    val `data`: AppConfigBean,
    val date: String,
    val message: String
)
