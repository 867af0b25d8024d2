/*
 * Holds one battery report as a data class, with nested car details and a list of per-month
 * mileage records. It implements the adapter library's MultiItemEntity, so the list adapter can
 * pick a view type from itemType.
 */
package com.search.carproject.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only constructor properties count in equals, hashCode and copy. The nullable
 * checkDisplayMileageListJson and suspectedAdjust are var, so they can be reassigned after
 * parsing.
 */
data class BatteryResultV2(
    val carinfo: Carinfo,
    val referRateMileage: String?,
    val batteryHabitAssess: String,
    val batteryManufacturer: String,
    val batterySoh: String,
    val batterySohLvStr: String,
    val batteryType: String,
    val brand: String,
    var checkDisplayMileageListJson: List<CheckDisplayMileageJson>?,
    val createTime: String,
    val dischargingAttention: List<String>,
    val dischargingSuggest: List<String>,
    val displayMileage: String,
    val fastRatio: String,
    val fastRatioAssess: String,
    val htmlUrl: String,
    val imageUrl: String,
    val lastDrivingDate: String,
    val manufacturerDate: String,
    val nominalEnergy: String,
    val rateCapacity: String,
    val rateMileage: String,
    val referRateMileageAssess: String,
    var suspectedAdjust: String,
    val suspectedAfterAdjustMonth: String,
    val suspectedBeforeAdjustMonth: String,
    val suspectedMileageAfterAdjust: String,
    val suspectedMileageBeforeAdjust: String,
    val totalChargeCount: String,
    val totalChargeSoc: String,
    val vin: String,
    val volumeScoreRecession: String,
    val volumeScoreRecessionLvStr: String,
    val volumeScoreRecessionNarrate: List<String>
) :MultiItemEntity{
    data class Carinfo(
        val brand: String,
        val order_no: String,
        val report_time: String,
        val vin: String,
        val car_logo: String
    )

    /**
     * Each entry ties a month string to an integer displayed mileage, an error flag and a remark.
     */
    data class CheckDisplayMileageJson(
        val displayMileage: Int,
        val hasErr: Boolean,
        val month: String,
        val remark: String
    )

    /**
     * Declared in the body, so it is left out of equals and hashCode, and copy() resets it to 0.
     */
    override var itemType: Int=0
}
