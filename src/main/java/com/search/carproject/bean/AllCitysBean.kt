/*
 * Models a response whose data list holds top-level entries, each carrying its own list of cities,
 * and both levels can be shown as picker items.
 */
package com.search.carproject.bean

import com.contrarywind.interfaces.IPickerViewData

data class AllCitysBean(
    val code: Int,
    val `data`: List<Data>,
    val date: String,
    val message: String
) {
    data class Data(
        val abbr_name: String,
        val city: List<City>,
        val name: String,
        val supplier_id: String
    ):IPickerViewData {
        /**
         * The picker shows abbr_name rather than name, so the label comes from the abbreviated
         * field.
         */
        override fun getPickerViewText(): String {
            return abbr_name
        }
        data class City(
            val abbr_name: String,
            val city_id: String,
            val name: String,
            val province_id: String
        ):IPickerViewData {
            /**
             * City items also display abbr_name and refer back to their parent through
             * province_id.
             */
            override fun getPickerViewText(): String {
                return abbr_name
            }
        }
    }
}
