/*
 * Handles a successful order-detail response by showing the content and hiding the empty view,
 * binding the data, and copying the order fields into the view model. It then builds the item
 * lists through OrderItemBuilder and picks which function list to show. When the order status is 6
 * and the activity has a VIN code, it starts a second request whose result OrderDetailInfoCallback
 * stores as vinInfo.
 */
package app.callback

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import order.OrderItemBuilder
import com.search.carproject.act.OrderDetailActivity
import com.search.carproject.bean.OrderDetailBean
import com.search.carproject.net.NetCallBack
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.GlideUtil

class OrderDetailDataCallback(private val activity: OrderDetailActivity) : NetCallBack<Any?>() {

    override fun onSuccess(o: Any?) {
        val bean = o as OrderDetailBean?
        activity.mContainerView.visibility = View.VISIBLE
        activity.emptyView.visibility = View.GONE
        // vinShow is filled before setData at the end so the binding sees the prefixed text.
        bean?.data?.vinShow = "车架号：${bean?.data?.vin}"
        GlideUtil(activity).dspImageRound(
            bean?.data?.brand?.car_logo,
            activity.mBinding.ivCover
        )

        // Both null and empty car_name count as empty and get a 10-unit top margin scaled by the
        // screen factor, e.g. a factor of 2.0 gives 20. Otherwise the margin is 0.
        if (TextUtils.isEmpty(bean?.data?.brand?.car_name)) {
            val params_large: ConstraintLayout.LayoutParams = activity.mBinding.rvSecond.layoutParams as ConstraintLayout.LayoutParams
            params_large.topMargin = (10 * GeneralUtil.getScreentPointOfApp()).toInt()
            // Assigning layoutParams back is what makes the view apply the changed margin.
            activity.mBinding.rvSecond.layoutParams = params_large
        } else {
            val params_large: ConstraintLayout.LayoutParams = activity.mBinding.rvSecond.layoutParams as ConstraintLayout.LayoutParams
            params_large.topMargin = 0
            activity.mBinding.rvSecond.layoutParams = params_large
        }



        activity.mBinding.setData(bean?.data)
        // From here on bean, data and status are force-unwrapped, so a response without data
        // throws instead of being skipped.
        activity.viewModel.pageNum = bean?.data?.status!!

        activity.viewModel.pageSize = bean!!.data!!.type
        activity.viewModel.orderDetail = bean
        activity.viewModel.orderTime = bean.data!!.order_date
        activity.viewModel.sourceTag = bean.data!!.supplier_name
        // The same builder is called with true here and false below, and modify_vin later decides
        // which of the two lists the adapter shows.
        activity.viewModel.items = OrderItemBuilder.buildFunItems(
            activity.viewModel.pageNum, true
        )
        activity.viewModel.orderItems = OrderItemBuilder.buildOrderItems(
            activity.viewModel.orderDetail
        )
        activity.viewModel.pendingItems = OrderItemBuilder.buildFunItems(
            activity.viewModel.pageNum, false
        )
        activity.itemAdapter.setList(activity.viewModel.orderItems)
        if (bean.data!!.modify_vin) {
            activity.funItemAdapter.setList(
                activity.viewModel.items
            )
        } else {
            activity.funItemAdapter.setList(
                activity.viewModel.pendingItems
            )
        }
        // Only status 6 with a non-empty vinCode triggers the VIN base-info request.
        if (bean.data!!.status == 6) {
            if (!TextUtils.isEmpty(activity.vinCode)) {
                RetrofitClient.execute(
                    activity.apiService.getVinCarBaseInfo(activity.vinCode!!),
                    OrderDetailInfoCallback(activity), true
                )
            }
        }
    }
}
