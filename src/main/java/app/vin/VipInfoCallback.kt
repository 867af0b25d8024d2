/*
 * Fills the VIP sheet from the plan-info reply: titles, daily prices and totals for the year,
 * half-year and month plans, the charge amount for the selected plan, and the pay-method list. The
 * plan data stays on the dialog so that later selectPlan taps can price themselves. Method picks
 * are wired into the dialog's payType. A failed request closes the sheet.
 */
package app.vin

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.PayMethodClickListener
import com.search.carproject.R
import com.search.carproject.adp.PayMethodAdapter
import com.search.carproject.bean.VipFragmentBean
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.Tos

class VipInfoCallback(private val vipDialog: VipOpenDialog) : NetCallBack<Any?>() {
    override fun onSuccess(model: Any?) {

        (model as VipFragmentBean?)?.data?.let { data ->
            data.center.let {
                // Kept on the dialog because selectPlan reads it to set amount when the user
                // switches plans after this reply.
                vipDialog.center=it
                // Destructuring goes by component order: the first value is used as the daily
                // price text, the second as the title and the third as the total price.
                val (yearPresent, yearTitle, yearPriceValue) = it.one_year
                val (yearMonthPresent, yearMonthTitle, yearMonthPriceValue) = it.six_month
                val (monthPresent, monthTitle, monthPriceValue) = it.one_month

                // 设置会员标题
                vipDialog.yearTitle.text = yearTitle
                vipDialog.halfYearTitle.text = yearMonthTitle
                vipDialog.monthTitle.text = monthTitle

                // 设置每日价格
                val yearDailyPrice = SpannableString("每天仅${yearPresent}元")
                // The prefix is three characters, so the span from 3 to 3 + length colours only
                // the number. For example, "0.5" gives "每天仅0.5元", and indices 3 to 6 colour "0.5"
                // while "元" stays plain.
                yearDailyPrice.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(vipDialog.mActivity, R.color.yearVipPriceColor)),
                    3, 3 + yearPresent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                
                val halfYearDailyPrice = SpannableString("每天仅${yearMonthPresent}元")
                halfYearDailyPrice.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(vipDialog.mActivity, R.color.yearVipPriceColor)),
                    3, 3 + yearMonthPresent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                
                val monthDailyPrice = SpannableString("每天仅${monthPresent}元")
                monthDailyPrice.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(vipDialog.mActivity, R.color.yearVipPriceColor)),
                    3, 3 + monthPresent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                vipDialog.yearDayPrice.text = yearDailyPrice
                vipDialog.halfYearDayPrice.text = halfYearDailyPrice
                vipDialog.monthDayPrice.text = monthDailyPrice

                // 设置总价
                val yearTotalPrice = SpannableString("￥$yearPriceValue")
                // The 15dp size covers index 0 to 1, the currency sign alone. In "￥198" only the
                // sign is resized, and the digits keep the view's text size.
                yearTotalPrice.setSpan(AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val halfYearTotalPrice = SpannableString("￥$yearMonthPriceValue")
                halfYearTotalPrice.setSpan(AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val monthTotalPrice = SpannableString("￥$monthPriceValue")
                monthTotalPrice.setSpan(AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                vipDialog.yearPrice.text = yearTotalPrice
                vipDialog.sixMonthPrice.text = halfYearTotalPrice
                vipDialog.oneMonthPrice.text = monthTotalPrice

                // A plan tapped before this answer came keeps its own price.
                vipDialog.amount = when (vipDialog.selectedPlan) {
                    2 -> yearMonthPriceValue
                    3 -> monthPriceValue
                    else -> yearPriceValue
                }.toFloat() * 100
                // The discount title shows only once plan data has arrived.
                vipDialog.dialogTitle.text = vipDialog.discountText
            }
            val payMethodList = data.pay_method
            val payMethodBean = GeneralUtil.getPayMethodBean(payMethodList)

            // The list is built on every successful reply. payMethodAdapter is lateinit on the
            // dialog, so nothing may read it before this point.
            vipDialog.payMethodList.layoutManager = LinearLayoutManager(vipDialog.mActivity)
            vipDialog.payMethodAdapter = PayMethodAdapter(payMethodBean,false)
            // Picking a row writes its value into payType, which the open-VIP request sends.
            // Without a pick, the dialog's default method stays.
            vipDialog.payMethodList.adapter = vipDialog.payMethodAdapter

            // listener on the pay method list
            vipDialog.payMethodAdapter.setOnItemClickListener(PayMethodClickListener { vipDialog.payType = it })

        }

    }

    override fun onFail(errorMsg: String) {
        // Without the plans there is no price to pay: the sheet closes with the reason.
        Tos.showToastShort(errorMsg)
        vipDialog.dismiss()
    }
}
