/*
 * Data holders for a nested response: a wrapper with a status code, date and message around one
 * Data record. Data groups car details, three record lists that share the MainInstain type, and
 * mileage readings paired with a dated lower and upper bound. The only behaviour is a custom
 * toString; some fields are var so they can be changed after construction.
 */
package com.search.carproject.bean

data class MaintenanceListBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    /**
     * Only battery_report is var here, so every other field is fixed once the object is
     * constructed.
     */
    data class Data(
        val carinfo: Carinfo,
        val create_time: String,
        val insurance: List<MainInstain>,
        val mail: Mail,
        val maintain: List<MainInstain>,
        val accident: List<MainInstain>,
        val report_type: Int,
        val if_end: Boolean,
        val report_url: String,
        val vin: String,
        var battery_report:Int,
        val show_windows:Boolean,
        val if_new_instance:Int,
        /** 供应商名称*/
        val supplier_name:String
    ) {
        data class Carinfo(
            val car_logo: String?,
            val car_name: String,
            val vin: String
        )

        data class Mail(
            val mail_list: List<MailItem>,
            val mail_section: MailSection
        ) {
            /**
             * showTop and showBtm are var and can change after creation, while date, mile and
             * reasonable stay fixed.
             */
            data class MailItem(
                val date: String,
                val mile: Int,
                val reasonable: Boolean,
                var showTop: Boolean,
                var showBtm: Boolean
            ) {
                /**
                 * Replaces the generated toString, printing all five properties but under the
                 * label Mail rather than MailItem.
                 */
                override fun toString(): String =
                    "Mail(date=$date, mile=$mile, reasonable=$reasonable, showTop=$showTop, showBtm=$showBtm)"
            }

            /**
             * Pairs a date with a lower and an upper integer bound.
             */
            data class MailSection(
                val date: String,
                val lower: Int,
                val upper: Int
            )
        }

        /**
         * One shape serves the insurance, maintain and accident lists; the first five fields are
         * fixed, while the six var fields after them can be changed after construction.
         */
        data class MainInstain(
            val date: String,
            val detail: String,
            val mile: Int,
            val other: String,
            val amount: Float,
            var isTop: Boolean,
            var topTitle: String,
            var showContentLine: Boolean,
            var showBtmLine: Boolean,
            var showType: Int,
            var showLoading: Boolean
        )
    }
}
