/*
 * A response envelope in which code, date and message surround a nested result holding one url.
 */
package com.search.carproject.bean

data class UrlBean(
    val code: Int,
    val data: UrlResult,
    val date: String,
    val message: String
){
    data class UrlResult(
    val url: String)
}
