/*
 * Immutable response holder with code, date and message, whose Data payload is one flat record of
 * non-null fields with no nested types.
 */
package com.search.carproject.bean

data class ReportFailBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    /**
     * Every field here is a non-null String except report_type, which alone is an Int.
     */
    data class Data(
        val brand: String,
        val car_no: String,
        val comfuelconsumption: String,
        val displacementml: String,
        val engine_no: String,
        val environmentalstandards: String,
        val isimport: String,
        val logo: String,
        val manufacturer: String,
        val name: String,
        val order_no: String,
        val report_date: String,
        val report_type: Int,
        val sizetype: String,
        val seatnum: String,
        val vin: String
    )
}
