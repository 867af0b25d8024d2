/*
 * Pairs a name with an integer error value, both immutable.
 */
package com.search.carproject.bean

data class KeyValueItemIntBEan(val name: String, val error: Int)
