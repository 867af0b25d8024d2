/*
 * Pairs an icon URL string with a right's text, immutably.
 */
package com.search.carproject.bean

data class VipRightBean(val iconUrl: String, val right: String)
