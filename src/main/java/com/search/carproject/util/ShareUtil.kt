/*
 * Builds a WeChat webpage-share request and sends it through the WeChat open SDK. The target is a
 * chat session or the moments timeline, chosen by comparing the type string with the private
 * moment label. Missing titles and thumbnails fall back to built-in defaults before the request is
 * sent.
 */
package com.search.carproject.util

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.blankj.utilcode.util.ConvertUtils
import com.search.carproject.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object ShareUtil {
    private const val TYPE_WECHAT = "微信"
    private const val TYPE_WECHAT_MOMENT = "朋友圈"

    /**
     * Exposes the private labels so callers can pass a type that matches the comparison in share.
     */
    fun getTYPE_WECHAT() = TYPE_WECHAT

    fun getTYPE_WECHAT_MOMENT() = TYPE_WECHAT_MOMENT

    /**
     * Always shares to the moments timeline with a fixed link and title, no description and the
     * default thumbnail.
     */
    fun shareAppDownload(context: Context) {
        share(context,getTYPE_WECHAT_MOMENT(),"https://a.app.qq.com/o/simple.jsp?pkgname=com.search.carproject&fromcase=70051&g_f=1182517&scenevia=XQYFX","【车辆维保记录查询】排查 事故车、查出险、查里程、查维保...80%同行都在用！",null,null)
    }

    fun share(context: Context, type: String, webpage: String?, title: String?, content: String?, thumb: ByteArray?) {
        // Creates a new API instance on each call.
        val mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val webpageObject = WXWebpageObject()
        webpageObject.webpageUrl = webpage
        val msgs = WXMediaMessage(webpageObject)
        msgs.title = if (title.isNullOrEmpty()) "出险查询报告" else title
        msgs.description = content
        if (thumb != null) {
            msgs.thumbData = thumb
        } else {
            // With no thumbnail given, the splash logo resource is decoded and turned into bytes.
            msgs.thumbData = ConvertUtils.bitmap2Bytes(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_splash_logo))
        }

        val req = SendMessageToWX.Req()
        // The millisecond suffix gives each request its own transaction id.
        req.transaction = "insurence" + System.currentTimeMillis()
        req.message = msgs
        // Any type other than the moment label, including an unknown one, goes to a chat session.
        if (TextUtils.equals(TYPE_WECHAT_MOMENT, type)) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        mWxApi.sendReq(req) //发送到微信
    }
}
