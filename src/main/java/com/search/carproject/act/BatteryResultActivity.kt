/*
 * Displays a battery report for one order, drawn full-bleed. The status bar is made transparent
 * with dark icons, and both the custom title bar and the system status bar are hidden. The order
 * id comes from the ORDER_ID extra, and the report is requested through RetrofitClient with a
 * BatteryCallBack bound to this activity. The back button is wired in initData.
 */
package com.search.carproject.act

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.blankj.utilcode.util.BarUtils
import com.search.carproject.R
import com.search.carproject.base.BaseActivity
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.RetrofitClient

import callback.BatteryCallBack
import listener.ButtonClickListener

class BatteryResultActivity : BaseActivity() {
    @BindView(R.id.rv_battery_result)
    lateinit var mRvBatteryResult: RecyclerView
    private var orderId: String = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutId() = R.layout.activity_battery_result

    override fun initViews() {
        //透明状态栏
        BarUtils.transparentStatusBar(this)

        //设置状态栏顶部字体图标颜色为深色
        BarUtils.setStatusBarLightMode(this, true)

        //隐藏自定义标题栏
        hideTitleBar()

        //隐藏自带的状态栏
        setStatusBarVisible(false)

        // A missing extra becomes an empty string, so the report request in initListeners still
        // runs, with an empty id.
        orderId = intent.getStringExtra("ORDER_ID") ?: ""
        BarUtils.setNavBarColor(this, Color.parseColor("#9CE9E2"))

    }

    override fun initListeners() {
        // orderId is set in initViews, so the intent's id is sent only if that hook has run before
        // this one; otherwise the empty default goes out.
        RetrofitClient.execute(apiService.getBatteryReport(orderId), BatteryCallBack(this), true)
    }

    override fun onOtherEvent(event: BaseMessageEvent?) {

    }

    override fun initData() {
        leftBtn.setOnClickListener(ButtonClickListener(1, this))
    }

    override fun normalClick(view: View?) {

    }

    override fun singeClick(view: View?) {
    }

    @BindView(R.id.left_btn)
    lateinit var leftBtn: View
}
