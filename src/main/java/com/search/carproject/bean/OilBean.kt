package com.search.carproject.bean

import com.contrarywind.interfaces.IPickerViewData

data class OilBean(val code: Int, val data: Data, val date: String, val message: String) {

    /**
     * Top-level prices mirror the fields of AllItem but are not picker entries.
     */
    data class Data(
            val all_list: List<AllItem>,
            val date: String,
            val oil_92: Float,
            val oil_92_last: Float,
            val oil_95: Float,
            val oil_95_last: Float,
            val oil_98: Float,
            val oil_98_last: Float,
            val province: String,
            val next_oil_date: String,
            val app_privacy_state: Boolean,
            val coupon: CouponBean,
            val banner_url: String
        ) {
        /**
         * One entry per province in all_list; implementing IPickerViewData lets the list feed a picker, which
         * labels each row by province.
         */
        data class AllItem(
                val oil_92: Float,
                val oil_92_last: Float,
                val oil_95: Float,
                val oil_95_last: Float,
                val oil_98: Float,
                val oil_98_last: Float,
                val province: String
        ) :IPickerViewData{
            // Text shown for this entry in the picker view
            override fun getPickerViewText(): String = province

        }

        data class CouponBean(
            val amount: Float,
            val time_limit: Int
        )
    }
}
