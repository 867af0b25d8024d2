/*
 * Supplies only the layout id; every other hook is empty, so activity_test appears with no views
 * set up, data loaded or clicks handled.
 */
package com.search.carproject.act

import android.view.View
import com.search.carproject.R
import com.search.carproject.base.BaseActivity
import com.search.carproject.event.BaseMessageEvent

class TestActivity : BaseActivity() {
    override fun getLayoutId(): Int =
        R.layout.activity_test

    override fun initViews() {

    }

    override fun initData() {

    }

    override fun onOtherEvent(messageEvent: BaseMessageEvent?) {

    }

    override fun normalClick(v: View?) {

    }
    override fun singeClick(v: View?) {
    }
    override fun initListeners() {

    }
}
