/*
 * Models the order configuration response: payment methods, priced report types, a VIP price and a
 * coupon, wrapped with a code, date and message.
 */
package com.search.carproject.bean

/**
 *app订单所需的配置信息
 */
data class OrderConfigBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val pay_method: List<Int>,
        val report_config: List<ReportConfig>,
        val vip_price: Int,
        val coupon: Coupon
    ) {
        /**
         * Only checked is var, so it can change on an existing instance.
         */
        data class ReportConfig(//查询类型
            val money: Float,
            val name: String,
            val type: Int,
            var checked: Boolean
        )

        data class Coupon(//优惠券
            val amount: Float,
            val time_limit: Int
        )
    }
}
