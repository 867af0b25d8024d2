/*
 * Bottom sheet for buying VIP. On creation it binds its views, requests plan info for
 * VipInfoCallback to fill prices and methods, and registers PaySuccessCallback on its PayUtils.
 * Tapping a tile highlights that plan and sets amount. The open button, unless the user is already
 * VIP, requests an order with payType, selectedPlan and amount. LaunchPayCallback then passes that
 * order to PayUtils. The fields are public because those callback classes read and write them.
 */
package app.vin

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.search.carproject.App
import com.search.carproject.R
import com.search.carproject.adp.PayMethodAdapter
import com.search.carproject.base.BaseActivity
import com.search.carproject.bean.VipFragmentBean
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.PayUtils
import com.search.carproject.util.Tos
import constant.PayConstants

class VipOpenDialog(context: BaseActivity) : BaseDialog(context), View.OnClickListener {
    
    /**
     * Kept as BaseActivity so the callbacks can reach apiService and use it as a Context.
     */
    val mActivity: BaseActivity = context
    
    // UI Components
    lateinit var yearTitle: TextView
    lateinit var halfYearTitle: TextView
    lateinit var monthTitle: TextView
    lateinit var yearDayPrice: TextView
    lateinit var halfYearDayPrice: TextView
    lateinit var monthDayPrice: TextView
    lateinit var yearPrice: TextView
    lateinit var sixMonthPrice: TextView
    lateinit var oneMonthPrice: TextView
    lateinit var openVipButton: Button
    lateinit var dialogTitle: TextView
    lateinit var yearPriceBg: View
    lateinit var halfYearPriceBg: View
    lateinit var monthPriceBg: View
    lateinit var closeView: View
    lateinit var payMethodList: RecyclerView
    lateinit var payMethodAdapter: PayMethodAdapter
    
    // Payment
    lateinit var payUtils: PayUtils
    /**
     * Price in hundredths. It stays 0 until the plan reply arrives or a plan is picked with data
     * present.
     */
    var amount: Float = 0f
    /**
     * Sent as the payment method unless the user picks a row in the method list.
     */
    var payType: Int = PayConstants.WECHAT
    /**
     * Set by LaunchPayCallback and read with !! by PaySuccessCallback, so it must be filled before
     * a payment succeeds.
     */
    var orderNo: String? = null
    
    // VIP Info
    var center: VipFragmentBean.Data.Center? = null
    /**
     * 1 is year, 2 is half-year and 3 is month, matching the tile ids in onClick. It is also sent
     * as the plan in the order request.
     */
    var selectedPlan: Int = 1
    /**
     * Read when the plan reply arrives, so a new value must be set before then to show.
     */
    @JvmField
    var discountText: String = "开通会员本单立减44.5元"
    
    // Listener
    @JvmField
    var payResultListener: PayResultListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_vip_open

    override fun initWindow() {
        window?.apply {
            // Spans the full screen width so the sheet fills the bottom edge.
            attributes.width = ScreenUtils.getScreenWidth()
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomSheetStyle)
        }
        setCancelable(true)
    }

    override fun initViews() {
        // Created first, because LaunchPayCallback and the success callback registered below both
        // use it.
        payUtils = PayUtils(mActivity)
        // Initialize views
        yearTitle = findViewById(R.id.tv_year_title)
        halfYearTitle = findViewById(R.id.tv_half_year_title)
        monthTitle = findViewById(R.id.tv_month_title)
        yearDayPrice = findViewById(R.id.tv_year_day_price)
        halfYearDayPrice = findViewById(R.id.tv_hyear_day_price)
        monthDayPrice = findViewById(R.id.tv_month_day_price)
        yearPrice = findViewById(R.id.tv_year_price)
        sixMonthPrice = findViewById(R.id.tv_six_month_price)
        oneMonthPrice = findViewById(R.id.tv_one_month_price)
        payMethodList = findViewById(R.id.rv_pay_method)
        openVipButton = findViewById(R.id.btn_open_vip)
        yearPriceBg = findViewById(R.id.view_year_vip_price_bg)
        halfYearPriceBg = findViewById(R.id.view_half_year_vip_price_bg)
        monthPriceBg = findViewById(R.id.view_month_vip_price_bg)
        closeView = findViewById(R.id.iv_view_closex_click)
        dialogTitle = findViewById(R.id.dialog_title)

        // Load VIP info
        RetrofitClient.execute(mActivity.apiService.getVipInfo(),VipInfoCallback(this))

        // Set click listeners
        openVipButton.setOnClickListener(this)
        yearPriceBg.setOnClickListener(this)
        halfYearPriceBg.setOnClickListener(this)
        monthPriceBg.setOnClickListener(this)
        closeView.setOnClickListener(this)

        payUtils.setIPayUtilCallback(PaySuccessCallback(this))
    }

    fun selectPlan(plan: Int) {
        // Re-tapping the current plan does nothing. Since selectedPlan starts at 1, a first tap on
        // the year tile is also a no-op.
        if (plan == selectedPlan) return
        
        // Highlight the selected plan and take its price
        when (plan) {
            3 -> {
                yearPriceBg.setBackgroundResource(R.drawable.bg_white_radius_stroke_10)
                halfYearPriceBg.setBackgroundResource(R.drawable.bg_white_radius_stroke_10)
                monthPriceBg.setBackgroundResource(R.drawable.bg_selete_pay_method)
                yearPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite))
                sixMonthPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite))
                oneMonthPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.yearVipPriceColor))
                center?.let { amount = it.one_month.total.toFloat() * 100 }
            }
            2 -> {
                yearPriceBg.setBackgroundResource(R.drawable.bg_white_radius_stroke_10)
                halfYearPriceBg.setBackgroundResource(R.drawable.bg_selete_pay_method)
                monthPriceBg.setBackgroundResource(R.drawable.bg_white_radius_stroke_10)
                yearPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite))
                sixMonthPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.yearVipPriceColor))
                oneMonthPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite))
                center?.let { amount = it.six_month.total.toFloat() * 100 }
            }
            1 -> {
                yearPriceBg.setBackgroundResource(R.drawable.bg_selete_pay_method)
                halfYearPriceBg.setBackgroundResource(R.drawable.bg_white_radius_stroke_10)
                monthPriceBg.setBackgroundResource(R.drawable.bg_white_radius_stroke_10)
                yearPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.yearVipPriceColor))
                sixMonthPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite))
                oneMonthPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite))
                center?.let { amount = it.one_year.total.toFloat() * 100 }
            }
        }
        // Stored after the branch, so a tap before data arrives still records the plan.
        selectedPlan = plan
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_open_vip -> {
                // Already-VIP users get a toast and no order is requested.
                if (App.isVip) {
                    Tos.showToastShort("您已经是VIP了")
                } else {
                    // amount goes out through Float.toString, so 19800f is sent as "19800.0".
                    RetrofitClient.execute(mActivity.apiService.launchPaySdk(payType,selectedPlan,amount.toString()),LaunchPayCallback(this))
                }
            }
            R.id.iv_view_closex_click -> dismiss()
            R.id.view_year_vip_price_bg -> selectPlan(1)
            R.id.view_half_year_vip_price_bg -> selectPlan(2)
            R.id.view_month_vip_price_bg -> selectPlan(3)
        }
    }

    /**
     * Called by PaySuccessCallback after a successful payment, just before the sheet closes.
     */
    interface PayResultListener {
        fun onPaySuccess()
    }
}
