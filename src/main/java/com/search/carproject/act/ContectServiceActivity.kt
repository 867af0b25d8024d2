/*
 * Opens the customer-service contact page. It sets the title and requests the service info through
 * RetrofitClient with a ContactCallBack bound to this activity.
 */
package com.search.carproject.act

import android.view.View
import android.widget.TextView

import com.search.carproject.R
import com.search.carproject.base.BaseActivity
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.RetrofitClient

import callback.ContactCallBack

class ContectServiceActivity : BaseActivity() {
    /**
     * Both views are public and looked up lazily, so code holding this activity can reach them,
     * but they must not be read before the layout is set.
     */
    val contactPhoneView by lazy { findViewById<TextView>(R.id.tv_contact_phone) }
    val contactEmailView by lazy {  findViewById<TextView>(R.id.tv_contact_email) }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_service
    }

    override fun initViews() {
        titleBar.setTitleText("联系客服")

    }

    override fun initListeners() {
        RetrofitClient.execute(apiService.getServiceInfo(), ContactCallBack(this))
    }

    override fun initData() {

    }

    override fun onOtherEvent(event: BaseMessageEvent?) {

    }

    override fun normalClick(view: View?) {
    }

    override fun singeClick(view: View?) {
    }
}
