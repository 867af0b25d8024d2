/*
 * Displays the V2 battery report for one order, drawn full-bleed. The status bar is transparent
 * with dark icons, and both title bars are hidden. The ORDER_ID extra feeds getBatteryReportV2,
 * whose result goes to a BatteryV2CallBack bound to this activity. The back button is dispatched
 * through a ClickDispatcher.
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

import callback.BatteryV2CallBack
import app.callback.ClickDispatcher

class BatteryResultActivityV2 : BaseActivity() {
    @BindView(R.id.rv_battery_result)
    lateinit var mRvBatteryResult: RecyclerView

    @BindView(R.id.left_btn)
    lateinit var leftBtn: View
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

        // A missing extra becomes an empty string, so the request still runs, with an empty id.
        orderId = intent.getStringExtra("ORDER_ID") ?: ""
        BarUtils.setNavBarColor(this, Color.parseColor("#9CE9E2"))

    }

    override fun initListeners() {
        RetrofitClient.execute(apiService.getBatteryReportV2(orderId), BatteryV2CallBack(this), true)
    }

    override fun onOtherEvent(event: BaseMessageEvent?) {

    }

    override fun initData() {
        // The dispatcher gets DEFAULT_CODE (0) and this activity, so that code can tell this back
        // button apart.
        leftBtn.setOnClickListener(ClickDispatcher(DEFAULT_CODE, this))
    }

    override fun normalClick(view: View?) {

    }

    override fun singeClick(view: View?) {
    }

}
