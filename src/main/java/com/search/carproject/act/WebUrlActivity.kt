/*
 * Loads WEB_URL in a WebView titled by TITLE_TEXT. It also prepares a ShareDialog holding the URL,
 * SHARE_TITLE and REPORT_TIME. When SHARE_ICON is given, a background thread runs ShareIconLoader
 * with this activity. Taps on the title bar's right button go to ButtonClickListener with this
 * activity.
 */
package com.search.carproject.act

import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.callback.ShareIconLoader
import com.search.carproject.R
import com.search.carproject.base.BaseActivity
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.util.Tos
import app.vin.ShareDialog
import listener.ButtonClickListener

/**
 * web地址页面
 */
class WebUrlActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.act_weburl
    }

    /**
     * Lazy, so the view lookup happens on first access in initViews rather than at construction.
     */
    val webView: WebView by lazy {
        findViewById(R.id.wv_main)
    }
    override fun initViews() {
        val text = intent.getStringExtra("TITLE_TEXT")
        titleBar.setTitleText(text)
        // A plain WebViewClient keeps followed links inside this WebView instead of opening an
        // external browser.
        webView.webViewClient = WebViewClient()
        val webUrl = intent.getStringExtra("WEB_URL")
        // A missing or empty URL only shows a toast, and the page stays blank.
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl!!)
        } else {
            Tos.showToastShort("链接不能为空")
        }
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // A cached copy is used whenever one exists, even an expired one; the network is tried
        // only otherwise.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // Defaults to 1; only the value 2 applies the styled title bar.
        val titleType = intent.getIntExtra("TITLE_TYPE", 1)
        if (titleType == 2) {
            applyTitleBarStyle()
        }
        // Only the icon depends on this flag; the right-button listener in initData is set either
        // way.
        val canShare = intent.getBooleanExtra("WEB_URL_CAN_SHARE", false)
        if (canShare)
            titleBar.setRightImageRes(R.mipmap.icon_share)

        val reportTime=intent.getStringExtra("REPORT_TIME")
        val shareTitle=intent.getStringExtra("SHARE_TITLE")
        val shareIcon=intent.getStringExtra("SHARE_ICON")
        shareHelper = ShareDialog(this).apply {
            this.shareUrl = webUrl
            this.shareTitle = shareTitle
            this.shareDesc = reportTime
        }
        if(!TextUtils.isEmpty(shareIcon)){
            Thread (ShareIconLoader(shareIcon,this)).start()
        }
    }

    override fun initListeners() {
    }

    override fun initData() {
        titleBar.setRightClickListener(ButtonClickListener(2, this))
    }

    override fun onOtherEvent(messageEvent: BaseMessageEvent) {
    }

    override fun normalClick(v: View) {
    }

    override fun singeClick(v: View) {

    }

    companion object {
        const val DEFAULT_TITLE_TYPE = 0
    }

    /**
     * Assigned in initViews.
     */
    lateinit var shareHelper: ShareDialog


}
