/*
 * Pairs an integer type with its text in one immutable data class.
 */
package com.search.carproject.bean

data class OrderDetailFunBean(val type: Int, val text: String)
