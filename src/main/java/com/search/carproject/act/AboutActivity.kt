/*
 * Shows an about screen. It makes the status bar visible, colours it with the app's dark main
 * colour in light mode, and fills one text view with the app's version name. Every event and click
 * hook is left empty.
 */
package com.search.carproject.act

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.AppUtils
import com.search.carproject.R
import com.search.carproject.base.BaseActivity
import com.search.carproject.event.BaseMessageEvent

class AboutActivity : BaseActivity() {
    @BindView(R.id.tv_app_version)
    lateinit var mTvAppVersion: TextView
    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initViews() {
        setStatusBarVisible(true)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.mainColorDark))
        BarUtils.setStatusBarLightMode(this, true)
        // The label is the fixed version prefix followed by the versionName that AppUtils reads
        // for this app.
        mTvAppVersion.text = "版本号：" + AppUtils.getAppVersionName()
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun onOtherEvent(messageEvent: BaseMessageEvent) {
    }

    override fun normalClick(v: View) {
    }

    override fun singeClick(v: View) {

    }
}
