/*
 * Models an order detail response: the order's vehicle, brand, payment record, status and total
 * price, wrapped with a code, date and message.
 */
package com.search.carproject.bean

data class OrderDetailBean(
    val code: Int,
    val `data`: Data,
    val date: String,
    val message: String
) {
    data class Data(
        val brand: Brand,
        val modify_vin: Boolean,//是否可以修改
        val order_date: String,
        val order_no: String,
        val pay: Pay,
        val status: Int,//状态
        val total_money: Int,//订单总价
        val type: Int,//是何种服务
        val vin: String,//车架号
        var vinShow: String,
        val marTop: String = "10dp",
        var supplier_name: String//厂商名
    ) {
        /**
         * Declared in the class body, so carNo is left out of equals, hashCode, toString, copy and
         * the componentN functions.
         */
        var carNo: String? = null//车牌号

        data class Brand(
            val car_logo: String,//链接地址
            val car_name: String//车名称
        )

        data class Pay(
            val pay_date: String,
            val pay_status: Int,//是否已支付
            val pay_trade_no: Any,
            val pay_type: Int//支付的类型
        )
    }
}
