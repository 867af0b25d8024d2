package com.search.carproject.bean

/**
 * The car handed to the value report (extra PARAMES_BEAN): what the header shows and what the
 * valuation request sends.
 */
data class CarValueBean(
    val carName: String?,
    val carTypeId: String?,
    val cityId: String?,
    val cityName: String?,
    val colorId: String?,
    val drivingMiles: String?,
    val mileWan: String?,
    val licenseTime: String?,
    val paiTime: String?,
    val is4s: Boolean
)
