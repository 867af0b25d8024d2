package com.search.carproject.bean

/**
 * One level of the car-model tree (brands, series, models); import is 1 for imported models.
 */
data class CarInfoDetailBean(
    val code: Int,
    val `data`: List<Data>?,
    val date: String,
    val message: String
) {
    /**
     * showTitle and title are set by the screens that group the list.
     */
    data class Data(
        val id: String,
        val name: String,
        val import: Int,
        var showTitle: Boolean,
        var title: String?
    )
}
