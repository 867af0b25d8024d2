/*
 * Shows an accident report for one order, with a copy-link button in the title bar. On start it
 * shows a loading placeholder, then sends two requests keyed by the ORDER_ID extra. One fetches
 * the report, handled by EmergencyInfoCallBack; the other stores the returned link in
 * reportContent through a VehicleUrlCallback. The right title button goes to a
 * ReportClickListener, and CopyCallback copies reportContent when its dialog is confirmed.
 */
package com.search.carproject.act

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.search.carproject.R
import com.search.carproject.adp.EmergencyReportAdapter
import com.search.carproject.base.BaseActivity
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.SPUtils
import com.search.carproject.util.Tos

import callback.EmergencyInfoCallBack
import app.callback.ReportClickListener
import app.callback.VehicleUrlCallback
import app.vin.CommonDialog

class EmergencyReportActivity : BaseActivity() {
    var orderId: String? = null
    val rvEmergencyReport: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_emergency_report) }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /** 出险报告列表适配器 **/
    var adapter: EmergencyReportAdapter? = null
    /**
     * The report link, read by CopyCallback and by the copy button (ReportClickListener).
     */
    @JvmField
    var reportContent: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_emergency_report
    }

    override fun initViews() {
        titleBar.setTitleText("出险报告")
        titleBar.setTitleBarColorType(2)
        titleBar.setRightImageRes(R.drawable.ic_action_copy_report)
        setStatusBarVisible(true)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite))
        // May be null: the report request takes it as is, but the link request asserts it
        // non-null, so a launch without ORDER_ID throws in initListeners.
        orderId = intent.getStringExtra("ORDER_ID")
        showEmpty("数据加载中，请稍后！")
    }

    override fun initListeners() {
        RetrofitClient.execute(apiService.getEmergencyReport(orderId), EmergencyInfoCallBack(this))
        // This request also asserts the stored user id non-null. Until its callback fires,
        // reportContent stays null, so an early copy reads null.
        RetrofitClient.execute(
            apiService.getEmergencyList(SPUtils.getUserId()!!, orderId!!, "2"),
            VehicleUrlCallback { reportContent = it }
        )
    }

    override fun initData() {
        // 初始化列表布局
        rvEmergencyReport.setLayoutManager(LinearLayoutManager(this))
        // 右边复制按钮
        titleBar.setRightClickListener(ReportClickListener(DEFAULT_CODE, this))
    }

    override fun normalClick(view: View?) {

    }


    override fun singeClick(view: View?) {

    }

    override fun onOtherEvent(event: BaseMessageEvent?) {
    }

    /**
     * 出险报告复制回调
     */
    class CopyCallback(private val activity: EmergencyReportActivity) : CommonDialog.Listener {
        /**
         * 复制链接 copies the report link; 取消 only closes the dialog.
         */
        override fun onConfirm() {
            // The field is read at confirm time, so this copies whatever link the latest response
            // stored.
            ClipboardUtils.copyText(activity.reportContent)
            Tos.showToastShort("复制成功")
        }

        override fun onCancel() {
        }
    }

}
