/*
 * Same envelope as the battery response, but its payload is a BatteryResultV2.
 */
package com.search.carproject.bean

data class BatteryResultNetV2(
    val code: Int,
    val `data`: BatteryResultV2,
    val date: String,
    val message: String
)
