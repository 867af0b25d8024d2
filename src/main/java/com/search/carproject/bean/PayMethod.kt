/*
 * Holds one payment option, and checked is a var so the selection can change in place.
 */
package com.search.carproject.bean

data class PayMethod(val icon: Int, val method: String, var checked: Boolean)
