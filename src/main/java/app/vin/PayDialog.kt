/*
 * Shows a bottom-sheet purchase dialog that loads order options, lets the user pick a report type,
 * prices the choice and starts payment. initViews wires the views and requests the order config.
 * selectPayType needs reportConfigs to be assigned before it can pick selectedConfig, call
 * calculatePrice and restyle the layout. The confirm click sends the stored payAmount, payMethod
 * and selectedConfig type to the server, and PayLaunchCallback hands the reply to payUtils and
 * records orderId. The PayUtils callbacks then open PayResultActivity with that orderId and carNo
 * and close the dialog.
 */
package app.vin

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.search.carproject.App
import com.search.carproject.R
import com.search.carproject.act.PayResultActivity
import com.search.carproject.adp.PayMethodAdapter
import com.search.carproject.base.BaseActivity
import com.search.carproject.bean.OrderConfigBean
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.ConstraintSetUtil
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.PayUtils
import com.search.carproject.util.Tos
import constant.PayConstants

class PayDialog(context: BaseActivity) : BaseDialog(context), View.OnClickListener {
    lateinit var mainLayout: ConstraintLayout
    lateinit var vipBuyGroup: Group
    /**
     * Sent as car_no with the pay request and passed on to PayResultActivity as CAR_NO.
     */
    @JvmField
    var carNo: String? = null//车牌
    /**
     * Assigned only by PayLaunchCallback once a pay reply arrives; both PayUtils callbacks read
     * it.
     */
    lateinit var orderId: String//订单号
    lateinit var vipPriceText: TextView//vip价格
    lateinit var couponPriceText: TextView//优惠金额
    lateinit var couponPriceShowText: TextView
    lateinit var bottomPriceText: TextView//右下价格
    lateinit var maintainText: TextView//维修项
    lateinit var normalPriceTopText: TextView//普通用户原价
    lateinit var totalPriceText: TextView
    lateinit var totalPriceShowText: TextView//总价
    lateinit var vipTotalPriceText: TextView//vip总价
    lateinit var confirmBuyBgView: View//确认支付背景按钮
    lateinit var vipBgView: View//vip点击背景按钮
    lateinit var confirmBuyText: TextView//确认支付
    lateinit var vipBuyDialog: VipOpenDialog//vip开通对话框
    lateinit var couponGroup: Group//优惠
    lateinit var vipLayoutBg: View
    lateinit var notVipLayoutBg: View
    lateinit var leftCheck: View
    lateinit var rightCheck: View
    /**
     * Subtracted from config.money only when buyType is 3, whether or not the user is a VIP.
     */
    var discount = 0f//用户优惠金额
    var activity: BaseActivity = context
    lateinit var payMethodList: RecyclerView//支付方式选择
    /**
     * Sent as pay_method and passed to payUtils.payMoney; starts as WECHAT.
     */
    var payMethod = PayConstants.WECHAT
    var paying: Boolean = false
    var coupon: OrderConfigBean.Data.Coupon? = null
    var selectedConfig: OrderConfigBean.Data.ReportConfig? = null
    /**
     * Compared with each ReportConfig.type; the value 3 takes the discount branch in
     * calculatePrice and the normal-pay layout in selectPayType.
     */
    @JvmField
    var buyType: Int = 3
    lateinit var payUtils: PayUtils
    /**
     * The price times 100, set by calculatePrice; the button text divides it back by 100, while
     * the pay request sends it unchanged.
     */
    var payAmount: Float = 0f
    var payMethodAdapter: PayMethodAdapter? = null
    var reportConfigs: List<OrderConfigBean.Data.ReportConfig>? = null
    /**
     * Type selected when the notvip card is clicked.
     */
    @JvmField
    var defaultType: Int = 1

    /**
     * Stretches the window to the full screen width and anchors it to the bottom with the
     * MyDialogStyle animations.
     */
    override fun initWindow() {
        window?.let {
            it.attributes.width = ScreenUtils.getScreenWidth()
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.MyDialogStyle)
        }
        this.setCancelable(true)
    }

    override fun initViews() {
        // Created first because the pay result callbacks below are registered on it.
        payUtils = PayUtils(activity)

        findViewById<View>(R.id.close_dialog_view).setOnClickListener(this)
        maintainText = findViewById(R.id.tv_weibao_or_maintain)
        totalPriceText = findViewById(R.id.tv_quanmian_price)
        bottomPriceText = findViewById(R.id.tv_price_btm_text)
        normalPriceTopText = findViewById(R.id.tv_normal_price_top_text)
        vipTotalPriceText = findViewById(R.id.tv_vip_total_price)
        totalPriceShowText = findViewById(R.id.tv_total_price_show)
        vipBgView = findViewById(R.id.view_huiyuan_bg)
        confirmBuyBgView = findViewById(R.id.btn_confirm_buy_bg)
        confirmBuyText = findViewById(R.id.btn_confirm_buy)
        couponPriceText = findViewById(R.id.tv_coupon_price_of)
        vipPriceText = findViewById(R.id.tv_vip_jine)
        couponPriceShowText = findViewById(R.id.tv_coupon_price_show)
        payMethodList = findViewById(R.id.rv_pay_method)
        vipLayoutBg = findViewById(R.id.view_bg_vip_layout)
        notVipLayoutBg = findViewById(R.id.view_bg_notvip_layout)
        leftCheck = findViewById(R.id.fm_selected_left_gou)
        rightCheck = findViewById(R.id.fm_selected_right_gou)
        vipBuyGroup = findViewById(R.id.group_vip_buy)
        couponGroup = findViewById(R.id.group_coupon)
        mainLayout = findViewById(R.id.cl_main_view)
        //点击修改成对应的选项
        vipLayoutBg.setOnClickListener(this)
        notVipLayoutBg.setOnClickListener(this)
        confirmBuyBgView.setOnClickListener(this)
        vipBgView.setOnClickListener(this)
        vipBuyDialog = VipOpenDialog(activity)

        //加载优惠以及基础选项等信息
        RetrofitClient.execute(activity.apiService.getOrderConfig(), OrderConfigCallback(this))
        // Both outcomes open PayResultActivity with PAY_STATE, ORDER_ID and CAR_NO and then
        // dismiss this dialog; only success also logs an analytics click event.
        payUtils.setIPayUtilCallback(object : PayUtils.IPayUtilCallback {
            override fun onPayFailure() {
                val intent = Intent(activity, PayResultActivity::class.java)
                intent.putExtra("PAY_STATE", false)
                intent.putExtra("ORDER_ID", orderId)
                intent.putExtra("CAR_NO", carNo)
                activity.startActivity(intent)
                dismiss()
            }

            override fun onPaySuccess() {
                val intent = Intent(activity, PayResultActivity::class.java)
                intent.putExtra("PAY_STATE", true)
                intent.putExtra("ORDER_ID", orderId)
                intent.putExtra("CAR_NO", carNo)
                GeneralUtil.onUMengClickEvent(activity, "on_pay_success_counts")
                activity.startActivity(intent)
                dismiss()
            }
        })

        // After a VIP purchase succeeds, the order config is requested again through a new
        // OrderConfigCallback on this dialog.
        vipBuyDialog.payResultListener = object : VipOpenDialog.PayResultListener {
            override fun onPaySuccess() {
                RetrofitClient.execute(activity.apiService.getOrderConfig(), OrderConfigCallback(this@PayDialog))
            }
        }
    }

    /**
     * 选择支付类型
     * buyType 表示是选择会员还是选择优惠
     */
    fun selectPayType(buyType: Int) {
        // Without configs no price can be computed, so the user only gets a toast and nothing
        // changes.
        if (reportConfigs == null) {
            Tos.showToastShort("数据异常，请稍后再试")
            return
        }
        this.buyType = buyType
        // There is no break, so if several configs share the type the last one wins; if none
        // matches, selectedConfig keeps its previous value.
        for (config in reportConfigs!!) {
            if (this.buyType == config.type) {
                selectedConfig = config
            }
        }
        // payAmount has to be refreshed here before the button text below reads it.
        calculatePrice(App.isVip, selectedConfig!!)
        // E.g. a payAmount of 2500.0 shows 立即支付 25.0元.
        confirmBuyText.text = StringBuilder().append("立即支付 ").append(payAmount / 100F).append("元")
            .toString()
        val configSet = ConstraintSetUtil(mainLayout)
        // Type 3 marks the left card, shows the coupon rows and places the pay-method title under
        // view_line; any other type marks the right card, shows the VIP purchase rows and places
        // the title under view_huiyuan_bg.
        if (buyType == 3) {
            //普通支付
            vipLayoutBg.setBackgroundResource(R.drawable.vip_bottom_card_selected_bg)
            notVipLayoutBg.setBackgroundResource(R.drawable.vip_bottom_card_select_bg)
            leftCheck.visibility = View.VISIBLE
            rightCheck.visibility = View.GONE
            couponPriceText.visibility = if (App.isVip) View.VISIBLE else View.VISIBLE
            couponGroup.visibility = View.VISIBLE
            vipBuyGroup.visibility = View.GONE
            val configBuildBuilder = configSet.beginWithAnim()!!
            configBuildBuilder.Top_toBottomOf(R.id.tv_pay_method_title, R.id.view_line).commit()
        } else {
            //会员支付
            vipLayoutBg.setBackgroundResource(R.drawable.vip_bottom_card_select_bg)
            notVipLayoutBg.setBackgroundResource(R.drawable.vip_bottom_card_selected_bg)
            leftCheck.visibility = View.GONE
            rightCheck.visibility = View.VISIBLE
            couponPriceText.visibility = View.INVISIBLE
            couponGroup.visibility = View.GONE
            vipBuyGroup.visibility = View.VISIBLE
            val configBuildBuilder = configSet.beginWithAnim()!!
            configBuildBuilder.Top_toBottomOf(R.id.tv_pay_method_title, R.id.view_huiyuan_bg).commit()
        }
    }

    /**
     * Type 3 charges config.money minus discount for everyone; otherwise VIPs pay half and others
     * pay full money. E.g. money 30, discount 5: type 3 gives 25 and payAmount 2500; another type
     * gives 15 for a VIP and 30 otherwise.
     */
    fun calculatePrice(isVip: Boolean, config: OrderConfigBean.Data.ReportConfig): Float {
        val price = if (isVip) {
            if (buyType == 3) {
                //优惠的时候计算优惠
                config.money - discount
            } else config.money / 2
        } else {
            if (buyType == 3) {
                config.money - discount
            } else config.money
        }
        payAmount = 100 * price
        return price
    }

    override fun onClick(v: View?) {
        // Clicking view_bg_vip_layout selects type 3, while clicking view_bg_notvip_layout selects
        // defaultType.
        when (v?.id) {
            R.id.close_dialog_view -> {
                dismiss()
            }
            R.id.view_bg_vip_layout -> {
                selectPayType(3)
            }
            R.id.view_bg_notvip_layout -> {
                selectPayType(defaultType)
            }
            R.id.btn_confirm_buy_bg -> {
                // selectedConfig stays null until selectPayType has found a matching config.
                if (selectedConfig == null) {
                    Tos.showToastShort("数据异常，请稍后再试")
                } else {
                    val params = HashMap<String, String?>()
                    params["pay_method"] = payMethod.toString()
                    // Sent as the Float's string in hundredths, e.g. 2500.0, not in yuan.
                    params["amount"] = payAmount.toString()
                    params["report_type"] = selectedConfig!!.type.toString()
                    params["car_no"] = carNo
                    // PayLaunchCallback starts the payment from the reply and stores orderId on
                    // this dialog.
                    RetrofitClient.execute(activity.apiService.launchPaySdk(params), PayLaunchCallback(this), true)
                }
            }
            R.id.view_huiyuan_bg -> {
                //点击vip开通
                if (App.isVip) {
                    Tos.showToastShort(activity.getString(R.string.is_vip_not_need_buy))
                } else vipBuyDialog.show()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_buy_vip
}
