/*
 * Models a paged order-list response. An envelope with code, message and date wraps one Data page,
 * whose order_list holds the OrderItem rows.
 */
package com.search.carproject.bean

data class OrderListItemBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    /**
     * Carries paging fields beside the list (current_page, per_page, from, to) plus links to the
     * first, previous and next pages.
     */
    data class Data(
        val current_page: Int,
        val order_list: List<OrderItem>,
        val first_page_url: String,
        val from: Int,
        val next_page_url: String,
        val path: String,
        val per_page: Int,
        val prev_page_url: String,
        val to: Int,
        val if_show_button: Int
    ) {
        /**
         * Only vin and car_no are nullable, so code that reads them must handle a missing value.
         */
        data class OrderItem(
            val car_name: String,
            val created_at: String,
            val order_no: String,
            val status: Int,
            val status_name: String,
            val type: Int,
            val vin: String?,
            val car_no: String?,
            val total_money: Float,
            val car_logo: String,
            val app_version: String,
            val supplier_name: String,
            val if_new_instance: Int,
            val corrVin: String
        )
    }
}
