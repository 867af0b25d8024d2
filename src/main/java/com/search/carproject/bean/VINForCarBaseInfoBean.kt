/*
 * Status code, date and message wrap a Data record that describes one car.
 */
package com.search.carproject.bean

//vin码查询车辆信息的实体类
data class VINForCarBaseInfoBean(
    val code: Int,
    val data: Data,
    val date: String,
    val message: String
){
    /**
     * btnToptext, type and car_no are var, so they can be reassigned after creation; vin and
     * car_no default to empty strings.
     */
    data class Data(
                    val brand: String,
                    val logo: String?,
                    val name: String,
                    val special_price :Int,
                    val vin: String?="",
                    var btnToptext: String,
                    var type :Int,
                    var car_no :String? ="",
                    val gonggao_no: String?,
                    val Engine_no: String?,
                    val corrVin: String?)
}
