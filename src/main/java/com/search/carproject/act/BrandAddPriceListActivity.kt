/*
 * Lists brand price markups. The title is set on start, then the list is fetched through
 * RetrofitClient. On success, the response's data entries are copied into a mutable list and
 * handed to a new AddPriceAdapter on a vertical list. A failed request is ignored, so the list
 * keeps no adapter.
 */
package com.search.carproject.act

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.search.carproject.R
import com.search.carproject.adp.AddPriceAdapter
import com.search.carproject.base.BaseActivity
import com.search.carproject.bean.AddPriceListBean
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.NetCallBack
import com.search.carproject.net.RetrofitClient
import com.search.carproject.widget.RLRecyclerView

class BrandAddPriceListActivity : BaseActivity() {
    /**
     * Resolved on first access, which in this class happens only inside setList.
     */
    private val rvList by lazy { findViewById<RLRecyclerView>(R.id.rv_list) }
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_brand_list
    }

    override fun initViews() {
        titleBar.setTitleText("品牌加价列表")
    }

    override fun initListeners() {
        RetrofitClient.execute(apiService.getAddPriceList(), object : NetCallBack<Any?>() {
            override fun onSuccess(resultBean: Any?) {
                // The callback is typed Any?, so the result is cast here; a null or differently
                // typed result throws at this line.
                val brandList = resultBean as AddPriceListBean
                setList(brandList.data.toMutableList())
            }

            override fun onFail(msg: String?) {
            }

        })
    }

    private fun setList(brandList: MutableList<AddPriceListBean.Data>) {
        // The anonymous subclass overrides nothing, so it behaves as a default vertical
        // LinearLayoutManager.
        val layoutManager = object : LinearLayoutManager(this@BrandAddPriceListActivity) {}
        val adapter = AddPriceAdapter(brandList)
        rvList.layoutManager = layoutManager
        rvList.setAdapter(adapter)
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
