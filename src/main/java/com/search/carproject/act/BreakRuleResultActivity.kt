/*
 * Shows the traffic-violation result page. It sets the title and status bar, then binds the
 * CAR_PLATE extra into the layout's text variable; there is no view model logic and there are no
 * listeners.
 */
package com.search.carproject.act

import android.view.View

import androidx.databinding.ViewDataBinding

import com.search.carproject.R
import com.search.carproject.base.BaseVMActivity
import com.search.carproject.vm.NoViewModel
import com.search.carproject.databinding.ActivityBreakRuleResuleBinding
import com.search.carproject.event.BaseMessageEvent

class BreakRuleResultActivity : BaseVMActivity<NoViewModel, ViewDataBinding>() {
    override fun onMessageReceived(event: BaseMessageEvent) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_break_rule_resule
    }

    override fun initView() {
        titleBar.setTitleText("违章查询")
        initStatusBar()
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun normalClick(view: View) {
    }

    /**
     * The plate comes only from the intent, so a launch without CAR_PLATE binds null.
     */
    override fun bindBinding(dataBinding: ViewDataBinding) {
        (dataBinding as ActivityBreakRuleResuleBinding).text = intent.getStringExtra("CAR_PLATE")
    }

    override fun singeClick(view: View) {
    }
}
