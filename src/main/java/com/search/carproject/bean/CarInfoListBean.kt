package com.search.carproject.bean

/**
 * Factory configuration of a car by VIN: a few headline fields and the name/value rows.
 */
data class CarInfoListBean(
    val code: Int,
    val `data`: Data?,
    val date: String,
    val message: String
) {
    data class Data(
        val environmentalstandards: String,
        val vin: String,
        val name: String,
        val comfuelconsumption: String,
        val logo: String,
        val detail: List<Detail>
    ) {
        data class Detail(
            val name: String,
            val value: String?
        )
    }
}
