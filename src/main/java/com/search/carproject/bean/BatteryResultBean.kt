/*
 * Holds one battery report as an immutable-style data class. It implements the list library's
 * MultiItemEntity, so a multi-type adapter can read itemType to choose a row layout. Car details
 * are grouped in the nested Carinfo object.
 */
package com.search.carproject.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only properties declared with a question mark may hold null; the rest need a value when the
 * object is built. The five score assessment properties are var, so they can be reassigned later.
 * Because they are constructor properties, changing them also changes equals, hashCode and
 * toString. itemType is declared in the body, so it stays outside those generated methods and
 * outside copy.
 */
data class BatteryResultBean(
    val abnormalA: String?,
    val abnormalAAssess: String?,
    val abnormalB: String?,
    val abnormalBAssess: String?,
    val abnormalC: String?,
    val abnormalCAssess: String?,
    val averageDailyDriveHour: String?,
    val batteryCreateDate: String?,
    val batteryHabitAssess: String,
    val batteryManufacturer: String,
    val batterySoh: String,
    val batterySohLvStr: String,
    val batteryType: String,
    val brand: String,
    val carinfo: Carinfo,
    val chaSocAvg: String?,
    val chaSocAvgAssess: String?,
    val createTime: String,
    val dischargingAttention: List<String>?,
    val dischargingSuggest: List<String>?,
    val displayMileage: String,
    val dynamicAttention: String?,
    val dynamicNarrate: String?,
    val dynamicSuggest: String?,
    val exectionAttention: String?,
    val exectionNarrate: String?,
    val exectionSuggest: String?,
    val fastRatio: String,
    val fastRatioAssess: String,
    val htmlUrl: String,
    val imageUrl: String,
    val internalResistanceScore: String?,
    var internalResistanceScoreAssess: String?,
    val lastDrivingDate: String,
    val latestChargeDate: String?,
    val manufacturerDate: String,
    val nominalEnergy: String,
    val rateCapacity: String,
    val rateMileage: String,
    val referRateMileage: String,
    val referRateMileageAssess: String,
    val selfDischargeRateScore: String?,
    var selfDischargeRateScoreAssess: String?,
    val suspectedAdjust: String,
    val suspectedAdjustDate: String?,
    val suspectedMileageAfterAdjust: String,
    val suspectedMileageBeforeAdjust: String,
    val suspectedMileageDiff: String?,
    val temperatureConsistenceScore: String?,
    var temperatureConsistenceScoreAssess: String?,
    val totalChargeCount: String,
    val totalChargeSoc: String,
    val vin: String,
    val voltConsistenceScore: String?,
    var voltConsistenceScoreAssess: String?,
    val volumeScore: String?,
    var volumeScoreAssess: String?
) : MultiItemEntity {
    // Nested data class with snake_case property names kept as they stand. All five values are
    // non-null strings.
    data class Carinfo(
        val brand: String,
        val order_no: String,
        val report_time: String,
        val vin: String,
        val car_logo: String
    )

    // List view type; not part of the data class properties
    override var itemType: Int = 0
}
