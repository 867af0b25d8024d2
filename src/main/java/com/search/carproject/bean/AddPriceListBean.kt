/*
 * Models a response whose data list pairs each name with an integer price.
 */
package com.search.carproject.bean

data class AddPriceListBean(
    val code: Int,
    val `data`: List<Data>,
    val date: String,
    val message: String
) {
    data class Data(
        val name: String,
        val price: Int
    )
}
