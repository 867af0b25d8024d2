/*
 * Models a payload wrapped with a status code, date and message. Its data describes three
 * membership plans, integer payment-method codes, a privilege list and two text fields. Every
 * class is an immutable data class, so equality and copying compare field values.
 */
package com.search.carproject.bean

data class VipFragmentBean(
    val code: Int,
    val data: Data,
    val date: String,
    val message: String
) {

    data class Data(
        val center: Center,
        val explain: String,
        val show_xy: String,
        val pay_method: List<Int>,
        val privilege: List<Privilege>
    ) {
        /**
         * Exactly three plan tiers are fixed here. OneMonth, SixMonth and OneYear have identical
         * fields but separate types, so adding a tier needs a new class and property.
         */
        data class Center(
            val one_month: OneMonth,
            val one_year: OneYear,
            val six_month: SixMonth
        ) {
            data class OneMonth(
                val every_day: String,
                val name: String,
                val total: Long
            )

            data class OneYear(
                val every_day: String,
                val name: String,
                val total: Long
            )

            data class SixMonth(
                val every_day: String,
                val name: String,
                val total: Long
            )
        }

        data class Privilege(
            val img: String,
            val name: String
        )
    }
}
