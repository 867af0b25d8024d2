/*
 * Fills a payment dialog from an order-configuration response. When the response has report
 * configs, onSuccess copies them and the coupon into the dialog and walks the configs. The config
 * with type 3 sets the coupon-adjusted prices and the pay button, and the config matching the
 * dialog's defaultType sets the VIP price texts. It then loads the pay-method list into the
 * dialog's adapter and marks the dialog as paying, which changes how later responses pick the pay
 * type. On failure with code 4003 it shows a toast, closes the dialog and logs the user out.
 */
package app.vin

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import app.callback.PayMethodClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.search.carproject.App
import com.search.carproject.adp.PayMethodAdapter
import com.search.carproject.bean.OrderConfigBean
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.Tos

class OrderConfigCallback(val dialog: PayDialog) : NetCallBack<Any?>() {

    override fun onSuccess(o: Any?) {
        // A null or empty response falls through the null check below and leaves the dialog
        // unchanged.
        val bean = o as OrderConfigBean?
        var replaceStr: String
        if (bean?.data?.report_config != null) {
            with(dialog) {
                reportConfigs = bean.data.report_config
                coupon = bean.data.coupon
                // Read back as non-null: the dialog keeps both as nullable properties.
                val coupon = bean.data.coupon
                val reportConfigs = bean.data.report_config
                discount = coupon.amount
                for (config in reportConfigs) {
                    if (config.type == 3) {
                        selectedConfig = config
                        val price = calculatePrice(App.isVip, config)
                        // The price here is the config money minus the coupon, without
                        // calculatePrice, so money 39.0 with coupon 10.0 shows "￥29.0".
                        val price_original = "￥" + (config.money - coupon.amount)
                        val starSpannableString = SpannableString(price_original)
                        // The second argument makes 12 a dp size, and the span covers only index
                        // 0, so just the "￥" sign is drawn smaller.
                        val sizeSpan = AbsoluteSizeSpan(12, true)
                        starSpannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        totalPriceText.text = starSpannableString
                        replaceStr = "原价" + config.money + "元"
                        // This drops a trailing ".0", so "原价39.0元" becomes "原价39元" and 39.05 stays.
                        if (replaceStr.contains(".0元")) {
                            replaceStr = replaceStr.replace(".0元", "元")
                        }
                        bottomPriceText.text = replaceStr
                        couponPriceShowText.text = GeneralUtil.replacePoint0(coupon.amount.toString())
                        maintainText.text = if (defaultType == 1) "查维保记录" else "查出险记录"
                        if (defaultType == 4) {
                            maintainText.text = "查历史车况"
                        }
                        normalPriceTopText.text = if (defaultType == 1) "维保查询" else "出险查询"
                        if (defaultType == 4) {
                            normalPriceTopText.text = "历史车况"
                        }
                        // Unlike the struck-out price above, this total starts from
                        // calculatePrice, which is given the VIP flag.
                        confirmBuyText.text = "立即支付 " + (price - coupon.amount) + "元"
                        // paying is false on the first response, so type 3 is selected first, and
                        // later responses select defaultType.
                        if (paying) {
                            selectPayType(defaultType)
                        } else {
                            selectPayType(3)
                        }
                    }
                    if (config.type == defaultType) {
                        // VIP users see half the money, so 39.0 shows as "￥19.5".
                        val totalPrice = if (App.isVip) {
                            "￥" + config.money / 2
                        } else {
                            "￥" + config.money
                        }
                        val totalSpannableString = SpannableString(totalPrice)
                        totalSpannableString.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        vipTotalPriceText.text = totalSpannableString
                        if (App.isVip) {
                            totalPriceShowText.text = "原价" + GeneralUtil.replacePoint0(config.money.toString()) + "元"
                            vipPriceText.text = "您已经是会员  已减" + config.money / 2 + "元"
                        } else {
                            totalPriceShowText.text = "每次" + GeneralUtil.replacePoint0(config.money.toString()) + "元"
                            vipPriceText.text = "开通会员本单  立减" + config.money / 2 + "元"
                        }
                        vipBuyDialog.discountText = "开通会员本单立减" + config.money / 2 + "元"
                    }
                }
                couponPriceText.text = "已减" + GeneralUtil.replacePoint0(coupon.amount.toString()) + "元"
                val payMethodBeans = GeneralUtil.getPayMethodBean(bean.data.pay_method)
                // The last pay method from the list is removed, so it is not offered.
                payMethodBeans.removeLast()
                payMethodList.layoutManager = LinearLayoutManager(activity)
                // The adapter and its click listener are made once, and later responses only swap
                // the list. The listener stores the tapped method in dialog.payMethod.
                if (payMethodAdapter == null) {
                    payMethodAdapter = PayMethodAdapter(payMethodBeans, false)
                    payMethodList.adapter = payMethodAdapter
                    payMethodAdapter!!.setOnItemClickListener(PayMethodClickListener { dialog.payMethod = it })
                } else {
                    payMethodAdapter!!.setList(payMethodBeans)
                }
                if (!paying) {
                    paying = true
                }
            }
        }
    }

    override fun onFail(o: Any?) {
        val bean = o as OrderConfigBean?
        super.onFail(bean)
        if (bean != null) {
            if (bean.code == 4003) {
                Tos.showToastShort("登录授权过期，请重新登录")
                dialog.dismiss()
                App.instance.logout()
            }
        }
    }
}
