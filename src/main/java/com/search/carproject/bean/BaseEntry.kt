/*
 * Holds only a response's status code, message and date, with no payload.
 */
package com.search.carproject.bean

data class BaseEntry(val code: Int, val message: String, val date: String)
