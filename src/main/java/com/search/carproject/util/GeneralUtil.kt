package com.search.carproject.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import api.ApiService
import com.baidu.ocr.sdk.OCR
import com.blankj.utilcode.util.ScreenUtils
import com.search.carproject.R
import com.search.carproject.bean.PayMethod
import com.search.carproject.net.RetrofitClient
import com.umeng.analytics.MobclickAgent
import java.util.Locale

/**
 * Helpers shared by the screens: analytics events, number and plate texts, pay methods, WeChat
 * customer service.
 */
object GeneralUtil {

    /** Pixels per design unit: the layouts are drawn for a screen 360 units wide. */
    fun getScreentPointOfApp(): Float = ScreenUtils.getScreenWidth() / 360f

    fun onUMengClickEvent(context: Context?, event: String) = MobclickAgent.onEvent(context, event)

    fun onUMengParamesEvent(context: Context?, event: String, params: Map<String, Any>) =
        MobclickAgent.onEventObject(context, event, params)

    fun onUMengAccountSignIn(way: String, userId: String?) = MobclickAgent.onProfileSignIn(way, userId)

    fun onUMengAccountSignOut() = MobclickAgent.onProfileSignOff()

    /** "19.0" → "19"; other texts stay. */
    fun replacePoint0(value: String): String = if (value.endsWith(".0")) value.dropLast(2) else value

    /** Two decimals. */
    fun getFloatD22(value: Float): String = String.format(Locale.US, "%.2f", value)

    /** "沪A88888" → "沪A·88888". */
    fun addCarPlatePoint(carNo: String?): String =
        if (carNo == null || carNo.length < 3) carNo ?: "" else carNo.substring(0, 2) + "·" + carNo.substring(2)

    fun getFileSize(size: Long): String = when {
        size < 1024 -> "${size}B"
        size < 1024 * 1024 -> String.format(Locale.US, "%.2fKB", size / 1024f)
        else -> String.format(Locale.US, "%.2fMB", size / 1024f / 1024f)
    }

    /** Pay method codes from the server (1 WeChat, 2 Alipay) as list rows; the first is checked. */
    fun getPayMethodBean(codes: List<Int>?): MutableList<PayMethod> {
        val list = mutableListOf<PayMethod>()
        codes?.forEach {
            if (it == 1) {
                list.add(PayMethod(R.mipmap.wechat, "微信支付", list.isEmpty()))
            } else if (it == 2) {
                list.add(PayMethod(R.mipmap.alipay, "支付宝支付", list.isEmpty()))
            }
        }
        return list
    }

    /** Customer service: the WeChat Work link from the app config. */
    fun goWeChat(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SPUtils.getWeChatServiceUrl()))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun initBaiduAccessToken(context: Context) {
        OCR.getInstance(context).initAccessToken(BaiduAccessTokenListener(), context)
    }

    /** Ad attribution: the install is reported once (type 1, the device id). */
    fun upLoadAdGZ(activity: Activity) {
        if (!SPUtils.getHasUploadADZZ()) {
            gdzzexe(RetrofitClient.getInstance(activity).create(ApiService::class.java), 1, SPUtils.getUUID())
        }
    }

    /** Ad attribution of a registration (type 3, the user id); success marks it reported. */
    fun gdzzexe(api: ApiService, type: Int, value: String) {
        RetrofitClient.execute(api.gdzzexe(type, value), GdzzexeCallBack())
    }

    /** Ad attribution of a payment (type 2, the order number). */
    fun upLoadAdGZFufei(api: ApiService, type: Int, orderNo: String) {
        RetrofitClient.execute(api.upLoadAdGZFufei(type, orderNo), UpLoadAdGzFufeiCallBack())
    }
}
