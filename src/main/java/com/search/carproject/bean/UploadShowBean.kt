/*
 * Holds a car's plate, logo, name, VIN and display type; only car_no has a default.
 */
package com.search.carproject.bean

data class UploadShowBean(
    var car_no:String = "沪A88888",
    var car_logo:String?,
    var car_name:String?,
    var car_vin:String?,
    var showType:Int
)
