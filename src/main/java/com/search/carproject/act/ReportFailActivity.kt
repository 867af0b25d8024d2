/*
 * Shows an order whose report failed. It lays out a four-column grid of eight fixed check items,
 * shows a waiting message, and requests the order's data, which ReportFailCallBack handles.
 * initViews must run before initListeners: the request dereferences orderId with !!, and only
 * initViews reads it from the intent. The text views and logo are bound by ButterKnife but never
 * written in this class. Two rows react to taps: one opens OrderDetailActivity and the other hands
 * off to GeneralUtil.goWeChat.
 */
package com.search.carproject.act

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import app.callback.ReportFailCallBack
import com.search.carproject.R
import com.search.carproject.adp.ReportFaill8Adapter
import com.search.carproject.base.BaseActivity
import com.search.carproject.bean.ReportFail8Bean
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.GeneralUtil

/**
 * 检测失败报告页面
 */
class ReportFailActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_rep_not_exist

    @BindView(R.id.tv_carorder_num)
    lateinit var tvCarOrderNum: TextView

    @BindView(R.id.tv_carname)
    lateinit var tvCarName: TextView

    @BindView(R.id.tv_car_name)
    lateinit var tvCarName2: TextView

    @BindView(R.id.tv_carbrand)
    lateinit var tvCarBrand: TextView

    @BindView(R.id.tv_car_type)
    lateinit var tvCarType: TextView

    @BindView(R.id.tv_engin_number)
    lateinit var tvEnginNumb: TextView

    @BindView(R.id.tv_carplate)
    lateinit var tvCarPlate: TextView

    @BindView(R.id.tv_car_effluent)
    lateinit var tvCarEffluent: TextView

    @BindView(R.id.tv_car_effluent_stander)
    lateinit var tvCarEffluentStander: TextView

    @BindView(R.id.tv_car_people)
    lateinit var tvCarPeople: TextView

    @BindView(R.id.tv_cartime)
    lateinit var tvCarTime: TextView

    @BindView(R.id.tv_carvin)
    lateinit var tvCarVin: TextView

    @BindView(R.id.tv_car_jinkou)
    lateinit var tvCarJinkou: TextView

    @BindView(R.id.tv_car_sign_time)
    lateinit var tvCarSignTime: TextView

    @BindView(R.id.rv_8_icon)
    lateinit var rv8Icons: RecyclerView

    @BindView(R.id.rl_check_vin)
    lateinit var rlCheckVin: RelativeLayout

    @BindView(R.id.rl_contact_service)
    lateinit var rlContactService: RelativeLayout

    @BindView(R.id.iv_car_brand_logo)
    lateinit var ivCarbrandLogo: ImageView

    @BindView(R.id.view_bg_rvicon)
    lateinit var viewRvBg: View
    /**
     * Never assigned in this class, so it stays null unless something outside sets it before the
     * VIN row is tapped.
     */
    var vinCode: String? = null

    /**
     * Filled from the ORDER_ID extra in initViews; it is null when that extra is missing.
     */
    var orderId: String? = null

    override fun initViews() {
        titleBar.setTitleText("")
        applyTitleBarStyle()
        // With four spans, the eight entries below form two rows of four.
        rv8Icons.layoutManager = GridLayoutManager(this, 4)
        // Entries appear in the order added, each label paired with its icon.
        val list: MutableList<ReportFail8Bean> = ArrayList()
        list.add(ReportFail8Bean("碰撞排查", R.mipmap.ic_fail_collision))
        list.add(ReportFail8Bean("泡水排查", R.mipmap.ic_fail_flood))
        list.add(ReportFail8Bean("火烧排查", R.mipmap.ic_fail_fire))
        list.add(ReportFail8Bean("异常里程", R.mipmap.ic_fail_mileage))
        list.add(ReportFail8Bean("外观部件", R.mipmap.ic_fail_exterior))
        list.add(ReportFail8Bean("变速箱", R.mipmap.ic_fail_gearbox))
        list.add(ReportFail8Bean("发动机", R.mipmap.ic_fail_engine))
        list.add(ReportFail8Bean("安全气囊", R.mipmap.ic_fail_airbag))
        rv8Icons.adapter = ReportFaill8Adapter(list)
        // If ORDER_ID was not passed, this stays null and the !! in initListeners throws
        // NullPointerException when the request is built.
        orderId = intent.getStringExtra("ORDER_ID")
        // Nothing in this class hides this message again, so replacing it is left to the request's
        // callback.
        showEmpty("数据加载中，请稍后。。。")
    }

    override fun initListeners() {
        // The callback gets this activity, so it can reach the bound views once the reply arrives.
        RetrofitClient.execute(apiService.getReportFail(orderId!!), ReportFailCallBack(this))
    }

    override fun initData() {
        // This activity is the listener for both rows; singeClick tells them apart by view id.
        rlCheckVin.setOnClickListener(this)
        rlContactService.setOnClickListener(this)
    }

    override fun onOtherEvent(messageEvent: BaseMessageEvent?) {

    }

    override fun normalClick(v: View?) {

    }

    override fun singeClick(v: View?) {
        // A null view matches no branch, so the tap does nothing.
        when (v?.getId()) {
            // vinCode is forwarded as it stands and may be null. NEW_CHUXIAN is copied from this
            // screen's own intent (the int the order list puts) and is 0 when absent.
            R.id.rl_check_vin -> {
                val intent = Intent(this, OrderDetailActivity::class.java)
                intent.putExtra("ORDER_ID", orderId)
                intent.putExtra("VIN_CODE", vinCode)
                intent.putExtra("NEW_CHUXIAN", getIntent().getIntExtra("NEW_CHUXIAN", 0))
                startActivity(intent)
            }
            R.id.rl_contact_service -> {

                GeneralUtil.goWeChat(this)
            }
        }
    }


}
