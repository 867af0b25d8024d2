package constant

/**
 * Pay-method codes the server takes in pay_method and sends back in pay_method lists.
 */
object PayConstants {
    const val WECHAT = 1
    const val ALIPAY = 2

    /** The first pay-method row is checked by default, and WeChat comes first. */
    const val DEFAULT_PAY_TYPE = WECHAT
}
