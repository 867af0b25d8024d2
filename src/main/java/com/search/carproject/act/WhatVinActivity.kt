/*
 * Shows act_what_vin under a fixed title with the styled title bar; every other hook is empty, so
 * the screen loads nothing and ignores clicks.
 */
package com.search.carproject.act

import android.view.View
import com.search.carproject.R
import com.search.carproject.base.BaseActivity
import com.search.carproject.event.BaseMessageEvent

/**
 * 什么是VIN页面
 */
class WhatVinActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.act_what_vin
    }

    override fun initViews() {
        titleBar.setTitleText("什么是VIN")
        applyTitleBarStyle()
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun onOtherEvent(messageEvent: BaseMessageEvent?) {
    }

    override fun normalClick(v: View?) {
    }

    override fun singeClick(v: View?) {

    }
}
