/*
 * Hosts the activity_dialog_edit_vin layout with the title bar gone. EditVinVM is its view model
 * type, and no data, listeners or clicks are handled here.
 */
package com.search.carproject.act

import android.view.View

import androidx.databinding.ViewDataBinding

import com.search.carproject.R
import com.search.carproject.base.BaseVMActivity
import com.search.carproject.vm.EditVinVM
import com.search.carproject.databinding.ActivityDialogEditVinBinding
import com.search.carproject.event.BaseMessageEvent

class EditVinDialogActivity : BaseVMActivity<EditVinVM, ViewDataBinding>() {
    override fun onMessageReceived(event: BaseMessageEvent) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dialog_edit_vin
    }

    override fun initView() {
        titleBar.visibility = View.GONE
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun normalClick(view: View) {
    }

    override fun bindBinding(dataBinding: ViewDataBinding) {
        // The cast only checks the binding's type; its result is unused, and any other binding
        // type throws.
        dataBinding as ActivityDialogEditVinBinding
    }

    override fun singeClick(view: View) {
    }
}
