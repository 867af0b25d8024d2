/*
 * Runs the app's main screen, which hosts four tab pages and does the startup work. initViews
 * reuses any tab fragments the fragment manager still holds and opens the first tab. It also reads
 * the stored login and VIP state, asks for user info, registers launcher shortcuts, schedules an
 * upgrade check and builds the upgrade dialog. On each resume the activity syncs the login state
 * and, if needShowDialog is set, runs showDialogByState. That method moves through the startup
 * dialogs using the integer dialogState, which the coupon and car-info steps overwrite. Two back
 * presses within three seconds finish every stacked activity and end the process.
 */
package com.search.carproject

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.search.carproject.act.CarHistoryInfoActivity
import com.search.carproject.act.LoginActivity
import com.search.carproject.base.BaseActivity
import com.search.carproject.bean.Check199OrderBean
import com.search.carproject.bean.OilBean
import com.search.carproject.bean.TokenBean
import com.search.carproject.bean.VINForCarBaseInfoBean
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.frm.HomeFragment
import com.search.carproject.frm.MyFragment
import com.search.carproject.frm.OrderListFragment
import com.search.carproject.frm.VipFragment
import com.search.carproject.net.NetCallBack
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.LogU
import com.search.carproject.util.SPUtils
import com.search.carproject.util.Tos
import com.search.carproject.widget.AnmiFackBuyView
import com.search.carproject.widget.BottomTabView
import com.tencent.bugly.beta.Beta
import com.umeng.analytics.MobclickAgent

import app.net.callback.AppConfigCallBack
import app.net.callback.LoginCallBack
import app.net.callback.OrderListCallBack
import app.net.callback.OrderNumCallBack
import app.net.callback.PayTipsCallBack
import app.net.callback.MainActivityListener

import app.vin.CarInfoDialog
import app.vin.CommonDialog
import app.vin.CouponDialog
import app.vin.VinInfoDialog

import stack.ActivityStack
import switcher.FragmentSwitcher
import ocr.AppCacheManager
import holder.SingletonHolder

/**
 * 类的用途：主页
 */
class MainActivity : BaseActivity() {
    // 后退
    var backPressCount = 1

    // 优惠券
    @JvmField
    var coupon: OilBean.Data.CouponBean? = null

    // 弹框状态
    @JvmField
    var dialogState = 0
    /**
     * onResume runs the dialog chain in showDialogByState only while this is true.
     */
    @JvmField
    var needShowDialog = false

    // 车辆信息
    @JvmField
    var carInfo: VINForCarBaseInfoBean.Data? = null

    // 底部tab
    @BindView(R.id.btv)
    lateinit var mBottomTabView: BottomTabView

    /**
     * initViews registers this view as an observer of the activity lifecycle, so it follows the
     * screen's lifecycle events.
     */
    @BindView(R.id.ll_goumai_anmi)
    lateinit var mLlGoumaiAnmi: AnmiFackBuyView

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The bottom tabs' listener: a tapped tab switches the page of this activity. */
    class TabListener(private val activity: MainActivity) : BottomTabView.TabChangeListener {
        fun getActivity() = activity
    }

    // 当前的页面
    var currentTabIndex = -1
    // 订单的页面
    @JvmField
    var orderTabIndex = -1

    // 最新的版本号
    @JvmField
    var latestVersionCode = 0
    /*
    首页
     */
    var homeFragment: HomeFragment? = null

    /**
     * Vip页面
     */
    var vipFragment: VipFragment? = null

    /**
     *订单
     */
    var orderListFragment: OrderListFragment? = null

    /**
     * me
     */
    var myFragment: MyFragment? = null

    /*
    页面切换
     */
    var fragmentSwitcher: FragmentSwitcher? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * The fragments are looked up by tag before anything is created. After the activity is
     * recreated, switchTab then shows the surviving fragment instead of adding a second copy with
     * the same tag.
     */
    override fun initViews() {
        hideTitleBar()
        setStatusBarVisible(true)
        // 初始化bd
        GeneralUtil.initBaiduAccessToken(this.applicationContext)
        // 查找首页
        homeFragment = supportFragmentManager.findFragmentByTag(
            "FRAGMENT_TAG_HOME"
        ) as HomeFragment?
        // 查找订单
        orderListFragment = supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_ORDER") as OrderListFragment?
        // 查看vip
        vipFragment = supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_VIP") as VipFragment?
        // 查看我的
        myFragment = supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_MY") as MyFragment?
        if (fragmentSwitcher == null) {
            // The switcher is created only once and must exist before switchTab(1), which
            // dereferences it with !!.
            fragmentSwitcher = FragmentSwitcher(this)
        }

        // Opens the home tab, which has white status bar colour and dark icons.
        switchTab(1)

        val loginInfoJson = SPUtils.getLoginInfoBean()
        // A stored login JSON counts as VIP only when its vip field equals 2. Any other value, or
        // no stored login at all, leaves App.isVip unchanged here.
        if (!TextUtils.isEmpty(loginInfoJson)) {
            /*
            是否是会员
             */
            val loginInfo = GsonUtils.fromJson(
                loginInfoJson,
                TokenBean.Data::class.java
            )
            val vip = loginInfo.vip
            App.isVip = vip == 2
        }
        // User info is fetched only when the stored flag says the app is logged in. Message 999 is
        // then posted with a 2000 ms delay, so the upgrade check in handleMessage2 runs about two
        // seconds after start.
        if (SPUtils.getAppIsLogin()) {
            RetrofitClient.execute(
                apiService.getUserInfo(
                    TimeUtils.getNowMills()
                ), LoginCallBack()
            )
        }
        /*
        设置全局的MainActivity
         */
        App.instance.mainActivity = this
        // 需要广告，调用接口
        GeneralUtil.upLoadAdGZ(this@MainActivity)
        // 检测App升级
        handler.sendEmptyMessageDelayed(999, 2000)
        // 设置到页面的声明周期内
        lifecycle.addObserver(mLlGoumaiAnmi)
        // Android 7.1 初始化桌面图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Launcher shortcuts need API 25 (N_MR1) or higher, so older devices get none.
            val shortcutManager =
                getSystemService(SHORTCUT_SERVICE) as ShortcutManager

            // Every shortcut opens CarHistoryInfoActivity through createShortcutIntent. This one
            // passes showType 1 and fromHomeType 5, while the other three pass (1, 2), (1, 4) and
            // (2, 3).
            val shortcutInfo = ShortcutInfo.Builder(this, "carState")
                .setShortLabel(getString(R.string.queryQuickly))
                .setLongLabel(getString(R.string.queryQuickly))
                .setIcon(Icon.createWithResource(this, R.mipmap.icon_query_car_state))
                .setIntent(createShortcutIntent("查车况", 1, 5))
                .build()
            val shortcutWeiBao = ShortcutInfo.Builder(this, "carWeibao")
                .setShortLabel(getString(R.string.queryQuickly))
                .setLongLabel(getString(R.string.SeeReservationRecord))
                .setIcon(Icon.createWithResource(this, R.mipmap.icon_query_weibao))
                .setIntent(createShortcutIntent("查维保记录", 1, 2))
                .build()

            val shortcutAccident = ShortcutInfo.Builder(this, "carAccident")
                .setShortLabel(getString(R.string.queryQuickly))
                .setLongLabel(getString(R.string.querybumpRecord))
                .setIcon(Icon.createWithResource(this, R.mipmap.icon_query_accident))
                .setIntent(createShortcutIntent("查碰撞记录", 1, 4))
                .build()

            val shortcutChuxian = ShortcutInfo.Builder(this, "carChuxian")
                .setShortLabel(getString(R.string.queryQuickly))
                .setLongLabel(getString(R.string.validatePolicyRecord))
                .setIcon(Icon.createWithResource(this, R.mipmap.icon_query_chuxian))
                .setIntent(createShortcutIntent("查出险记录", 2, 3))
                .build()
            // Assigning dynamicShortcuts replaces the whole dynamic set on each start instead of
            // adding to it. The upgradeDialog built next must exist before showDialogByState
            // dereferences it with !!.
            shortcutManager.dynamicShortcuts = listOf(
                shortcutInfo, shortcutChuxian, shortcutWeiBao, shortcutAccident
            )
        }
        /*
        更新提示弹框
         */upgradeDialog = CommonDialog(this)
    }

    /**
     * Each call sends two requests: the app config, whose callback is given this activity, and the
     * pay tips.
     */
    override fun initListeners() {
        RetrofitClient.execute(
            apiService.getAppConfig(),
            AppConfigCallBack(this)
        )
        RetrofitClient.execute(apiService.getPayTips(), PayTipsCallBack())
    }

    /**
     * 处理延时消息：退出计数复位、升级检测
     * @param message Message
     */
    override fun handleMessage2(message: Message) {
        // There are two delayed messages. 666 comes 3000 ms after the first back press and resets
        // the counter, so a later press starts over. 999 is the upgrade check posted from
        // initViews.
        when (message.what) {
            666 -> backPressCount = 1 // 初始化两次点击间隔
            999 -> {
                LogU.d("升级检测C=" + AppUtils.getAppVersionCode() + "N=" + latestVersionCode)
                // latestVersionCode starts at 0, so Beta.checkUpgrade runs only if a larger code
                // has been stored by the time message 999 arrives. For example, with installed 12
                // and latest 13 it runs; with latest still 0 it is skipped.
                if (latestVersionCode > AppUtils.getAppVersionCode()) {
                    Beta.checkUpgrade()
                }
            }
        }
    }

    override fun initData() {
        // Taps on the bottom tabs go to a TabListener that holds this activity.
        mBottomTabView.setTabChangeListener(TabListener(this))
    }

    override fun singeClick(v: View) {

    }

    override fun normalClick(v: View) {

    }

    /*
    未登录
     */
    override fun onLoggedOut() {
        // Logging out clears the stored login JSON and token, drops the VIP flag and sets the
        // order badge to 0.
        SPUtils.putLoginInfoBean(null)
        SPUtils.putToken(null)
        // 是否是会员
        App.isVip = false
        mBottomTabView.setOrderNum(0)
        LogU.d("dengcu")
    }

    /**
     * 已登录
     */
    override fun onLoginSuccess() {
        LogU.d("调用次数")
        // onResume calls this method, so the order count is requested again on every resume while
        // the logged-in flag is set.
        if (SPUtils.getAppIsLogin()) {
            RetrofitClient.execute(
                apiService.getOrderNum(),
                OrderNumCallBack(this)
            )
        }
        LogU.d("denglu")
    }

    override fun onOtherEvent(baseMessageEvent: BaseMessageEvent?) {
        LogU.d("去登录页面")
        // The event is dereferenced with !!, so a null event throws. Unknown tags, and
        // HOME_TAB_CHANGE with any message other than TAB_ORDER, are ignored.
        if (TextUtils.equals("TO_LOGIN_ACT", baseMessageEvent!!.tag)) {
            navigateTo(LoginActivity::class.java)
        } else if (TextUtils.equals("UPDATE_USER_INFO", baseMessageEvent.tag)) {
            RetrofitClient.execute(
                apiService.getUserInfo(
                    TimeUtils.getNowMills()
                ), LoginCallBack()
            )
        } else if (TextUtils.equals("HOME_TAB_CHANGE", baseMessageEvent.tag)) {
            // 切换到订单tab
            if (TextUtils.equals(baseMessageEvent.message, "TAB_ORDER")) {
                // switchTab(3) reads currentTabIndex as the adapterType only when it first creates
                // the order list fragment. An order fragment that already exists does not get the
                // new value.
                currentTabIndex = orderTabIndex
                mBottomTabView.selectTab(3)
            }
        }
    }

    /**
     * 两次退出应用程序
     */

    override fun onBackPressed() {
        // Trace: the first press shows the toast, posts 666 for 3000 ms and raises the count to 2.
        // A second press before 666 resets the count to 1 exits the app. A press after the reset
        // starts the cycle again.
        if (backPressCount == 2) {
            MobclickAgent.onKillProcess(applicationContext)
            // An ActivityStack instance is created before the static activityStack is read.
            if (ActivityStack.instance == null) {
                ActivityStack.instance = ActivityStack()
            }
            try {
                // Every non-null activity in the stack is finished and the stack is cleared.
                // Background processes for the package are then killed and the process exits. An
                // exception is only printed, and the app keeps running.
                for (i in ActivityStack.activityStack!!.indices) {
                    if (ActivityStack.activityStack!![i] != null) {
                        ActivityStack.activityStack?.get(i)?.finish()
                    }
                }
                ActivityStack.activityStack?.clear()
                val am =
                    getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.killBackgroundProcesses(packageName)
                System.exit(0)
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
        } else {
            Tos.showToastShort("再按一次退出应用")
            if (backPressCount == 1) {
                handler.sendEmptyMessageDelayed(
                    666,
                    3000
                )
            }
            backPressCount++ //count只是作为计数算法使用
        }
    }

    /**
     * 更新提示弹框dialog
     */
    var upgradeDialog: CommonDialog? = null
    /**
     * onDestroy dismisses this dialog, if one exists, together with the coupon and car-info
     * dialogs.
     */
    @JvmField
    var tipDialog: CarInfoDialog? = null
    var couponDialog: CouponDialog? = null

    /**
     * 车辆信息的dialog
     */
    var carInfoDialog: VinInfoDialog? = null
    /**
     * After the dialogs are dismissed, the callbacks and context held by the singletons are set to
     * null so they drop their links to this screen. Any exception, including one from !! on a null
     * instance or helper, is swallowed, and every later release step is then skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            tipDialog?.dismiss()
            // 免费券
            couponDialog?.dismiss()
            // 车辆信息
            carInfoDialog?.dismiss()
            // 释放持有的引用
            val cacheManager = AppCacheManager.getInstance(applicationContext)
            SingletonHolder.getInstance()!!.callback = null
            cacheManager!!.helper!!.callback = null
            cacheManager.helper = null
            cacheManager.context = null
            if (AppCacheManager.instance != null) {
                AppCacheManager.instance = null
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * The login state is refreshed first, so the badge, token and VIP flag are up to date before
     * any startup dialog runs.
     */
    override fun onResume() {
        super.onResume()
        if (SPUtils.getAppIsLogin()) {
            onLoginSuccess()
        } else {
            onLoggedOut()
        }
        if (needShowDialog) {
            showDialogByState()
        }
    }

    /*
    显示优惠券
     */
    fun showCouponDialog() {
        /*
            优惠券
             */if (coupon != null) {
            // dialogState 3 records that the coupon was shown; showDialogByState treats 3 as the
            // end of the chain. -3 records that there was no coupon.
            couponDialog = CouponDialog(this)
            couponDialog!!.data = coupon!!
            couponDialog!!.show()
            dialogState = 3
        } else {
            dialogState = -3
        }
    }

    /**
     * 创建桌面快捷图标
     * @param title String
     * @param showType Int
     * @param fromHomeType Int
     * @return Intent
     */
    fun createShortcutIntent(
        title: String,
        showType: Int,
        fromHomeType: Int
    ): Intent {
        // The shortcut intent always carries SHOW_TYPE 1. showType goes into
        // CONFIRM_ORDER_BUY_TYPE and fromHomeType into FROM_HOME.
        val intent = Intent(this, CarHistoryInfoActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("TITLE_TEXT", title)
        intent.putExtra(
            "CONFIRM_ORDER_BUY_TYPE",
            showType
        )
        intent.putExtra("SHOW_TYPE", 1)
        intent.putExtra("FROM_HOME", fromHomeType)
        return intent
    }

    /**
     * 主页 底部tabBar切换
     *
     * @param position 索引
     */
    fun switchTab(position: Int) {
        // Positions 1 to 4 are home, VIP, orders and mine; any other value does nothing. Each page
        // is added under its tag on its first visit and only shown after that. The status bar is
        // white with dark icons for tabs 1 and 2, and blue with light icons for tabs 3 and 4.
        when (position) {
            1 -> {
                // 首页
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                    fragmentSwitcher!!.addFragment(homeFragment!!, "FRAGMENT_TAG_HOME")
                } else {
                    fragmentSwitcher!!.showFragment("FRAGMENT_TAG_HOME")
                }
                // 状态栏颜色，深色字
                BarUtils.setStatusBarColor(
                    this, ContextCompat.getColor(
                        this, R.color.white
                    )
                )
                BarUtils.setStatusBarLightMode(this, true)
            }
            2 -> {
                // 开通VIP
                if (vipFragment == null) {
                    vipFragment = VipFragment()
                    fragmentSwitcher!!.addFragment(vipFragment!!, "FRAGMENT_TAG_VIP")
                } else {
                    fragmentSwitcher!!.showFragment("FRAGMENT_TAG_VIP")
                }
                // 状态栏颜色，深色字
                BarUtils.setStatusBarColor(
                    this, ContextCompat.getColor(
                        this, R.color.white
                    )
                )
                BarUtils.setStatusBarLightMode(this, true)
            }
            3 -> {
                // 订单列表
                if (orderListFragment == null) {
                    orderListFragment = OrderListFragment()
                    // The title flag and adapter type are set before the fragment is added, and
                    // only on this first creation.
                    orderListFragment?.showTitle = true
                    orderListFragment?.adapterType = currentTabIndex
                    fragmentSwitcher!!.addFragment(orderListFragment!!, "FRAGMENT_TAG_ORDER")
                } else {
                    fragmentSwitcher!!.showFragment("FRAGMENT_TAG_ORDER")
                }
                // 状态栏颜色，浅色字
                BarUtils.setStatusBarColor(
                    this, ContextCompat.getColor(
                        this, R.color.blue_2d66e9
                    )
                )
                BarUtils.setStatusBarLightMode(this, false)
            }
            4 -> {
                // 我的
                if (myFragment == null) {
                    myFragment = MyFragment()
                    fragmentSwitcher!!.addFragment(myFragment!!, "FRAGMENT_TAG_MY")
                } else {
                    fragmentSwitcher!!.showFragment("FRAGMENT_TAG_MY")
                }
                // 状态栏颜色，浅色字
                BarUtils.setStatusBarColor(
                    this, ContextCompat.getColor(
                        this, R.color.blue_174bdf
                    )
                )
                BarUtils.setStatusBarLightMode(this, false)
            }
        }
    }

    /**
     *检查优惠券是否已经显示
     */
    fun checkCouponDisplay() {
        // On the first start, the stored flag is cleared and dialogState is set to 3 without
        // showing a coupon, so no coupon appears on that start.
        if (SPUtils.getISFirstStartShowCoupon()) {
            dialogState = 3
            SPUtils.putISFirstStartShowCoupon(false)
        } else {
            //先检测订单是否需要展示
            if (SPUtils.getAppIsLogin()) {
                // When logged in, the coupon is shown only if the 199-order check returns a false
                // flag. The response is cast to Check199OrderBean, so any other type throws in the
                // callback.
                RetrofitClient.execute(
                    apiService.check199Order(),
                    object : NetCallBack<Any?>() {
                        override fun onSuccess(o: Any?) {
                            val check199Order = o as Check199OrderBean
                            if (!check199Order.data.flag) {
                                showCouponDialog()
                            }
                        }
                    }
                )
            } else {
                showCouponDialog()
            }
        }
    }

    /**
     * 显示dialog
     */
    fun showDialogByState() {
        // The upgrade prompt comes first and ends this call. Both of its buttons store the
        // prompted version, so each new version is prompted once. For example, with mine 5 and
        // shown 4 the prompt appears; once it is answered, both values equal 5.
        LogU.d("显示DIALOG状态==$dialogState")
        val appVersion = SPUtils.getAppVersionOfMine()
        val appVersionSHow = SPUtils.getAppVersionSHow()
        LogU.d("版本==$appVersion===$appVersionSHow")
        // 是否在当前版本显示过更新提示
        if (appVersion > appVersionSHow) {
            upgradeDialog!!.showWithTitle("更新提示",
                "应用市场有新的版本可以使用，为了不影响您的体验，请尽快更新版本！", "知道了", "下次再说",
                object : CommonDialog.Listener {
                    override fun onConfirm() {
                        upgradeDialog!!.dismiss()
                        SPUtils.putAppVersionSHow(appVersion)
                    }

                    override fun onCancel() {
                        upgradeDialog!!.dismiss()
                        SPUtils.putAppVersionSHow(appVersion)
                    }
                })
            return
        } else {
            when (dialogState) {
                0 -> {
                    // When logged in, state 0 requests the first page of orders and passes this
                    // activity to OrderListCallBack. When logged out, it goes to state -3, and the
                    // recursive call runs the coupon check.
                    if (SPUtils.getAppIsLogin()) {
                        //订单提醒
                        RetrofitClient.execute(
                            apiService.getOrderList(1, 0),
                            OrderListCallBack(this)
                        )
                    } else {
                        //未登录
                        dialogState = -3
                        showDialogByState()
                    }
                }
                // States 2, -3 and -2 all lead to the coupon check. State 3 and any unlisted value
                // do nothing.
                2 -> //优惠券
                    checkCouponDisplay()
                3 -> {
                }
                -3 -> //优惠券
                    checkCouponDisplay()
                -1 -> //车辆信息
                    if (carInfoDialog != null || carInfo == null) {
                        // If a car-info dialog was already created, or there is no car info, state
                        // -1 moves to -2 and goes straight to the coupon check.
                        dialogState = -2
                        showDialogByState()
                    } else {
                        // The car-info dialog is created once and shown with a
                        // MainActivityListener for this activity. It then sets dialogState to 2,
                        // so the next showDialogByState call goes on to the coupon.
                        carInfoDialog = VinInfoDialog(this)
                        carInfoDialog!!.data = carInfo
                        carInfoDialog!!.listener = MainActivityListener(this)
                        carInfoDialog!!.show()
                        dialogState = 2
                    }
                -2 -> checkCouponDisplay()
            }
        }
    }
}
