/*
 * Immutable response model: a status wrapper whose data nests report links and order details.
 */
package com.search.carproject.bean

data class DataOfChuxianN2(
  val code: Int,
  val `data`: DataChuxian,
  val date: String,
  val message: String
) {
  data class DataChuxian(
    val carinfo: Carinfo,
    val model: String,
    val report_img: String,
    val report_url: String,
    val vin: String
  ) {
    /**
     * Holds its own vin, separate from DataChuxian.vin.
     */
    data class Carinfo(
      val order_no: String,
      val report_time: String,
      val vin: String
    )
  }
}
