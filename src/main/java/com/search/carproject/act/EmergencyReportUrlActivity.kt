/*
 * Shows a report for one order as a zoomable image. It sets the title and status bar and shows a
 * loading placeholder. It then sizes two layout areas from the screen width and requests the
 * report URL for the ORDER_ID extra through RetrofitClient, with an EmergencyReportCallBack bound
 * to this activity. Four more text views are bound as public lateinit properties.
 */
package com.search.carproject.act

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.search.carproject.R
import com.search.carproject.base.BaseActivity
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.RetrofitClient

import app.callback.EmergencyReportCallBack

/**
 * 出险报告查看界面
 */
class EmergencyReportUrlActivity : BaseActivity() {
    @BindView(R.id.iv_insw)
    lateinit var ivInsw: SubsamplingScaleImageView
    private var orderId: String? = null

    @BindView(R.id.mingcijieshi)
    lateinit var mingcijieshi: View

    @BindView(R.id.cl_cover_layout)
    lateinit var clCoverLayout: View

    companion object {
        const val DEFAULT_CODE = 0
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_emergency_report_url
    }

    override fun initViews() {
        titleBar.setTitleText("出险报告")
        titleBar.setTitleBarColorType(2)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite))
        setStatusBarVisible(true)
        orderId = intent.getStringExtra("ORDER_ID")
        showEmpty("数据加载中，请稍后！")
        // ivInsw is already bound by @BindView; this lookup assigns the view for the same id
        // again.
        ivInsw=findViewById<SubsamplingScaleImageView>(R.id.iv_insw)
        // The heights keep a fixed ratio to the screen width. With a 1080 px wide screen, 1080 /
        // 1170 × 960 ≈ 886.2, truncated to 886 px; the next line gives 1080 / 1170 × 5166 ≈
        // 4768.6, truncated to 4768 px.
        clCoverLayout.layoutParams.height = (ScreenUtils.getScreenWidth() / 1170f * 960).toInt()
        mingcijieshi.layoutParams.height = (ScreenUtils.getScreenWidth() / 1170f * 5166).toInt()
    }
    override fun initListeners() {
        RetrofitClient.execute(apiService.getEmergencyReportUrl(orderId), EmergencyReportCallBack(this))
    }

    override fun initData() {

    }

    override fun normalClick(view: View?) {

    }


    override fun singeClick(view: View?) {

    }

    override fun onOtherEvent(event: BaseMessageEvent?) {

    }

    @BindView(R.id.tv_mode)
    lateinit var mtvMode:TextView

    @BindView(R.id.tv_report)
    lateinit var mtvReport:TextView

    @BindView(R.id.tv_vin)
    lateinit var mTvVin:TextView

    @BindView(R.id.tv_order)
    lateinit var mTvOrder:TextView

}
