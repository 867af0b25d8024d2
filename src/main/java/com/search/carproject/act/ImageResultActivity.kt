/*
 * Screen titled 出险报告 that lists images vertically through ImageLongAdapter, built from a list of
 * image address strings that holds one fixed address.
 */
package com.search.carproject.act

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.search.carproject.R
import com.search.carproject.adp.ImageLongAdapter
import com.search.carproject.base.BaseActivity
import com.search.carproject.event.BaseMessageEvent

class ImageResultActivity : BaseActivity() {

    /**
     * Lazy, so findViewById runs on first access, which happens in initListeners after the layout
     * is set.
     */
    private val rvImageList: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_image_list)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_result
    }

    override fun initViews() {
        applyTitleBarStyle()
        titleBar.setTitleText("出险报告")
    }

    override fun initData() {

    }

    override fun initListeners() {
        // A LinearLayoutManager with default settings stacks the images vertically.
        rvImageList.layoutManager = LinearLayoutManager(this)
        val mList: MutableList<String> = mutableListOf()
        mList.add("https://storage.example/insurance/1.jpeg?from_wecom=1")
        val mAdapter = ImageLongAdapter(mList)
        rvImageList.adapter = mAdapter
    }

    override fun normalClick(v: View?) {
    }

    override fun singeClick(v: View?) {
    }

    override fun onOtherEvent(message: BaseMessageEvent?) {
    }

}
