/*
 * Holds app settings as strings; only coupon_amount and coupon_limit_time may be null.
 */
package com.search.carproject.bean

data class AppConfigBean(
    val show_nodrive_btn: String,
    val coupon_amount: String?,
    val coupon_limit_time: String?,
    val app_v_released: String,
    val version_code: String,
    val wechat_service_url: String,
    val show_wz: String
)
