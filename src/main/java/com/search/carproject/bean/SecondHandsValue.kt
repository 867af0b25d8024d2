/*
 * Models a response with code, date, message and a data part holding an msrp plus buy and sell
 * valuations.
 */
package com.search.carproject.bean

data class SecondHandsValue(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val buyValuates: List<BuyValuate>,
        val msrp: Long,
        val sellValuates: List<SellValuate>
    ) {
        /**
         * Buy and sell entries share one shape: a condition grade with float and long lists.
         */
        data class BuyValuate(
            val condGrade: String,
            val valuePcts: List<Float>,
            val values: List<Long>
        )

        data class SellValuate(
            val condGrade: String,
            val valuePcts: List<Float>,
            val values: List<Long>
        )
    }
}
