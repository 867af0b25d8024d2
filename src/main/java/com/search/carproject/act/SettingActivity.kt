/*
 * Builds the settings list as SetBean rows and shows it through the data-bound RecyclerView. The
 * rows are a cache-size row from the disk cache, check-update and about rows, a push switch read
 * from stored preferences, and an account-cancellation row added only while logged in. initView
 * must run before initData, which wraps the lateinit items in the adapter. initData must run
 * before initListener, which attaches SettingItemClickListener to that adapter. The logout button
 * sends a logout request handled by LogoutCallBack.
 */
package com.search.carproject.act

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.LogoutCallBack
import app.callback.SettingItemClickListener
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.search.carproject.R
import com.search.carproject.adp.SettingItemAdapter
import com.search.carproject.base.BaseVMActivity
import com.search.carproject.vm.SettingVM
import com.search.carproject.bean.SetBean
import com.search.carproject.databinding.ActivitySettingBinding
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.SPUtils

/**
 * 设置页面
 */
class SettingActivity : BaseVMActivity<SettingVM, ViewDataBinding>() {

    /**
     * Filled in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<SetBean>
    /**
     * Created in initData; initListener needs it to exist.
     */
    lateinit var settingItemAdapter: SettingItemAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        titleBar.setTitleText("设置")
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        BarUtils.setStatusBarLightMode(this, true)
        mStateBar.visibility = View.VISIBLE
        // The size is read once while the screen builds, so the shown value does not change unless
        // the list is rebuilt.
        val cacheSize = CacheDiskStaticUtils.getCacheSize()
        val clearCache = SetBean(1, "清理缓存", true, GeneralUtil.getFileSize(cacheSize), false)
        val checkVer = SetBean(2, "检查更新", true, "", false)
        val aboutUs = SetBean(2, "关于我们", true, "", false)

        // Insertion order is display order: clear cache, check update, about us, the push switch,
        // then account cancellation if present.
        items = ArrayList()
        items.add(clearCache)
        items.add(checkVer)
        items.add(aboutUs)
        // The switch starts from the stored push state, so it shows the last saved choice.
        items.add(SetBean(3, "个性化推送", false, "", SPUtils.getMessagePushState()))

        // Login state is checked only here, when the list is built.
        if (SPUtils.getAppIsLogin()) {
            items.add(SetBean(2, "注销账号", false, "", false))
        }

    }

    override fun initData() {
        (mBinding as ActivitySettingBinding).rvSettings.layoutManager = LinearLayoutManager(this)
        settingItemAdapter = SettingItemAdapter(items)
        (mBinding as ActivitySettingBinding).rvSettings.adapter = settingItemAdapter

    }

    override fun initListener() {
        settingItemAdapter.setOnItemClickListener(SettingItemClickListener(this, 1))
        // Found by id rather than through the binding; its taps go to singeClick.
        findViewById<View>(R.id.tv_logout).setOnClickListener(this)
    }

    override fun bindBinding(binding: ViewDataBinding) {
        (binding as ActivitySettingBinding).lifecycleOwner = this
    }

    override fun singeClick(view: View) {
        when (view.id) {
            R.id.tv_logout -> RetrofitClient.execute(apiService.logout(), LogoutCallBack(this))
        }
    }

    override fun onMessageReceived(event: BaseMessageEvent) {

    }

    override fun normalClick(view: View) {

    }
}
