/*
 * Pairs a name with an integer version number.
 */
package com.search.carproject.bean

data class AppVersion(
    val name: String,
    val version: Int
)
