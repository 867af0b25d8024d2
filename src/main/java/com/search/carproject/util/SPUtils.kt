/*
 * Keeps the app's persistent settings and session data in the Blankj SPUtils default store, with
 * one getter and setter pair per key. Most pairs read and write the store directly; the token also
 * goes through the in-memory App.token, and the device UUID is created and saved the first time it
 * is read. Login state is not stored on its own but follows from whether a token exists, so
 * getAppIsLogin depends on putToken having been called.
 */
package com.search.carproject.util

import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.search.carproject.App
import java.util.UUID

object SPUtils {
    fun getUserId():String?= com.blankj.utilcode.util.SPUtils.getInstance().getString("USER_ID")
    fun putUserId(userid:String?)= com.blankj.utilcode.util.SPUtils.getInstance().put("USER_ID",userid)
    /**
     * Goes through getToken, so it can load a saved token into App.token as a side effect; null or
     * empty counts as logged out.
     */
    fun getAppIsLogin():Boolean=!getToken().isNullOrEmpty()

    fun getWaitPayOrder():String?=com.blankj.utilcode.util.SPUtils.getInstance().getString("VIN_BEAN_JSON")
    /**
     * Writes the same key that getWaitPayOrder reads.
     */
    fun putWitePayOrder(json:String?)=com.blankj.utilcode.util.SPUtils.getInstance().put("VIN_BEAN_JSON",json)

    fun getShowWZ()=com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("SHOW_WZ",false)
    fun putShowWZ(show:Boolean)=com.blankj.utilcode.util.SPUtils.getInstance().put("SHOW_WZ",show)

    fun getCarSearchHistory()=com.blankj.utilcode.util.SPUtils.getInstance().getString("SEARCH_HISTORY_JSON")
    fun putCarSearchHistory(json:String)=com.blankj.utilcode.util.SPUtils.getInstance().put("SEARCH_HISTORY_JSON",json)


    fun getLoginInfoBean():String?=com.blankj.utilcode.util.SPUtils.getInstance().getString("LOGIN_BEAN")
    fun putLoginInfoBean(loginInfo: String?) = com.blankj.utilcode.util.SPUtils.getInstance().put("LOGIN_BEAN",loginInfo)

    fun putShowNoDrive(show:Boolean)=com.blankj.utilcode.util.SPUtils.getInstance().put("SHOW_NO_DRIVE",show)
    fun getShowNODrive()=com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("SHOW_NO_DRIVE",false)

    fun putAPPChannel(channel:String?)= com.blankj.utilcode.util.SPUtils.getInstance().put("APP_CHANNEL",channel)
    /**
     * A missing channel comes back as an empty string rather than null.
     */
    fun getAPPChannel()= com.blankj.utilcode.util.SPUtils.getInstance().getString("APP_CHANNEL") ?: ""

    /**
     * Defaults to true, so this reports a first start until putIsFirstStartApp(false) has been
     * saved.
     */
    fun getIsFirstStartApp()=com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("FIRST_START_APP",true)
    fun putIsFirstStartApp(isFirst:Boolean)=com.blankj.utilcode.util.SPUtils.getInstance().put("FIRST_START_APP",isFirst)

    fun getAPPPrivacyState()=com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("APP_PRIVACY_STATE",false)
    fun putAPPPrivacyState(privacy:Boolean)=com.blankj.utilcode.util.SPUtils.getInstance().put("APP_PRIVACY_STATE",privacy)

    /**
     * App.token works as a cache: the store is read only while the cached value is null or empty,
     * and whatever it returns, null included, is cached and returned.
     */
    fun getToken(): String? {
        if(App.token.isNullOrEmpty()){
            App.token=com.blankj.utilcode.util.SPUtils.getInstance().getString("APP_TOKEN_CARCHA")
        }
        return App.token
    }
    /**
     * Sets the cache as well as the store, so a later getToken returns this value without reading
     * the store.
     */
    fun putToken(token:String?){
        App.token=token
        com.blankj.utilcode.util.SPUtils.getInstance().put("APP_TOKEN_CARCHA",token)
    }

    fun getIMEI()=com.blankj.utilcode.util.SPUtils.getInstance().getString("IMEI")
    fun putIMEI(imei:String)=com.blankj.utilcode.util.SPUtils.getInstance().put("IMEI",imei)

    fun getOAID(): String? {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString("OAID")
    }

    fun putOAID(oaid:String?)= com.blankj.utilcode.util.SPUtils.getInstance().put("OAID",oaid)
    fun getAppVersionOfMine() = com.blankj.utilcode.util.SPUtils.getInstance().getInt("APP_VERSION_OF_MINE",0)

    fun putAppVersionOfMine(version:Int) = com.blankj.utilcode.util.SPUtils.getInstance().put("APP_VERSION_OF_MINE",version)

    /**
     * Before anything is saved, this returns the installed app's version code.
     */
    fun getAppVersionSHow() = com.blankj.utilcode.util.SPUtils.getInstance().getInt("APP_VERSION_OF_SHOW",AppUtils.getAppVersionCode())

    fun putAppVersionSHow(version:Int) = com.blankj.utilcode.util.SPUtils.getInstance().put("APP_VERSION_OF_SHOW",version)


    /**
     * Gives a per-device id that stays the same once stored. On the first call it builds a
     * name-based UUID from the Android ID, so the same Android ID always gives the same UUID. If
     * the Android ID is empty it uses a random UUID. The result is saved, so later calls return it
     * directly.
     */
    fun getUUID(): String {
        var uuid = com.blankj.utilcode.util.SPUtils.getInstance().getString("UUID")
        if (TextUtils.isEmpty(uuid)) {
            val androidId = DeviceUtils.getAndroidID()
            uuid = if (TextUtils.isEmpty(androidId)) {
                UUID.randomUUID().toString()
            } else {
                UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
            }
            putUUID(uuid)
        }
        return uuid
    }

    fun putUUID(uuid:String){
        com.blankj.utilcode.util.SPUtils.getInstance().put("UUID",uuid)
    }


    fun putIsHasUpLoadAdZZ(isUpload:Boolean){
        com.blankj.utilcode.util.SPUtils.getInstance().put("UPLOAD_AD_ZZ",isUpload)
    }

    fun getHasUploadADZZ()=  com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("UPLOAD_AD_ZZ",false)


    fun putMessagePushState(open:Boolean){
        com.blankj.utilcode.util.SPUtils.getInstance().put("SWITCH_STATE_OF_MESSAGE_PUSH",open)
    }

    /**
     * Unlike the other flags, no default is passed here.
     */
    fun getMessagePushState() =  com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("SWITCH_STATE_OF_MESSAGE_PUSH")

    fun putShowTipsDialog(show:Boolean){
        com.blankj.utilcode.util.SPUtils.getInstance().put("TIPS_DIALOG_SHOW",show)
    }

    fun getShowTipsDialog() =  com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("TIPS_DIALOG_SHOW",true)

    fun getGoWxServiceDialogShow() =  com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("SHOW_GOWX_SERVICE_DIALOG",true)

    fun putGoWxServiceDialogShow(show:Boolean){
        com.blankj.utilcode.util.SPUtils.getInstance().put("SHOW_GOWX_SERVICE_DIALOG",show)
    }

    fun putISFirstStartShowCoupon(show:Boolean){
        com.blankj.utilcode.util.SPUtils.getInstance().put("IS_FIRST_DONT_SHOW_COUPON",show)
    }

    /**
     * Defaults to true until a value is saved under this key.
     */
    fun getISFirstStartShowCoupon() =  com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("IS_FIRST_DONT_SHOW_COUPON",true)


    fun putWeChatServiceUrl(url:String?){
        com.blankj.utilcode.util.SPUtils.getInstance().put("WECHAT_SERIVCE_URL",url)
    }

    /**
     * When no URL has been saved, this returns the fixed default URL instead.
     */
    fun getWeChatServiceUrl(): String =  com.blankj.utilcode.util.SPUtils.getInstance().getString("WECHAT_SERIVCE_URL","https://work.weixin.qq.com/kfid/YOUR_KF_ID")
}
