package com.search.carproject.bean

/**
 * Request body naming a car by its licence plate.
 */
data class CarNo(val car_no: String)
