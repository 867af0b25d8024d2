package com.search.carproject

import android.app.Activity
import android.app.Application
import android.content.Context
import api.LoginHelper
import com.blankj.utilcode.util.ActivityUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.SPUtils
import com.tencent.bugly.Bugly
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

/**
 * The Application: holds the login, VIP and query-right flags, the application context and the
 * one-key-login helper, and starts the SDKs once the user has agreed to the privacy terms.
 */
class App : Application() {

    companion object {
        lateinit var instance: App

        @JvmField
        var context: Context? = null

        /** The login token, cached by SPUtils. */
        var token: String? = null

        @JvmField
        var isVip = false

        var isLogin = false

        /** Share-to-unlock gate of the car-model lookup. */
        @JvmField
        var isShowGkPay = false

        @JvmField
        var appIsVipUser = false

        /** Single-use query rights of the enforcement and violation searches. */
        var hasSingleQuery = false
        var hasQueryRight = false

        var isEnabled = true

        fun clearLoginState() {
            token = null
            isVip = false
            appIsVipUser = false
        }

        /** After code 4003: the login has expired. */
        fun onReloginEvent() {
            instance.logout()
        }
    }

    /** The one-key-login helper: the sign-in SDK hands the carrier token to LoginHelper. */
    @JvmField
    var authHelper: PhoneNumberAuthHelper? = null
    var mainActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        isLogin = SPUtils.getAppIsLogin()
        // Later starts go on without the privacy dialog, so the SDKs start here.
        if (!SPUtils.getIsFirstStartApp()) {
            initSdks()
            initServices()
        }
    }

    /** Analytics, Bugly (crash reports and the upgrade check) and WeChat. */
    fun initSdks() {
        MobclickAgent.init(this)
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID")
    }

    /** One-key login and the OCR token. */
    fun initServices() {
        authHelper = PhoneNumberAuthHelper.getInstance(this)
        GeneralUtil.initBaiduAccessToken(this)
    }

    /** A logged-out user needs to log in: the one-key way first, the login screen where it fails. */
    fun reset() {
        val helper = authHelper
        val top = ActivityUtils.getTopActivity()
        if (helper != null && top != null) {
            // The screen on top answers the token (a login success clears the listener).
            LoginHelper(top, helper)
            helper.getLoginToken(this, 5000)
        } else {
            EventBus.getDefault().post(BaseMessageEvent("TO_LOGIN_ACT", null))
        }
    }

    fun doLogin() = reset()

    /** Clears the login and tells every screen. */
    fun logout() {
        SPUtils.putLoginInfoBean(null)
        SPUtils.putToken(null)
        clearLoginState()
        isLogin = false
        EventBus.getDefault().post(BaseMessageEvent("LOGIN_OUT", null))
    }
}
