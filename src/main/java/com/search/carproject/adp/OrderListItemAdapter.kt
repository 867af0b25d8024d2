/*
 * Binds order list rows with an optional VIN line, a product label chosen by order type, the order
 * number, date and car name, and a status button whose colours, text and loading GIF depend on
 * status. Callers set animatedPosition so that the status button on that row animates once for
 * status 1 or 6. They set showActionButton to allow a quick action button on eligible status-6
 * rows. Implementing LoadMoreModule gives the adapter load-more paging through BaseLoadMoreModule.
 */
package com.search.carproject.adp

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.OrderListItemBean
import com.search.carproject.util.GlideUtil

class OrderListItemAdapter :
    BaseQuickAdapter<OrderListItemBean.Data.OrderItem, BaseViewHolder>(R.layout.item_order_list, null), LoadMoreModule {
    /**
     * While this is false, the quick action button stays hidden on every row, because convert
     * hides it first.
     */
    @JvmField var showActionButton: Boolean = false

    // 添加一个标记，表示动画是否已经启动过
    private var animationStarted = false

    companion object {
        var paint = Paint()

        var underlineSpace = SizeUtils.dp2px(5f)
    }

    /**
     * Gives the row to animate, or -1 for none. It is compared with the holder's layoutPosition,
     * so it must index the list as currently laid out.
     */
    @JvmField var animatedPosition = -1

    override fun convert(holder: BaseViewHolder, item: OrderListItemBean.Data.OrderItem) {
        val orderItem = item
        val ivOrderListImage = holder.getView<ImageView>(R.id.ivLoadingLogo)
        val tvOrderListTitle2 = holder.getView<TextView>(R.id.tvOrderListTitle2)
        val tvOrderListTitle = holder.getView<TextView>(R.id.tvOrderListTitle)
        val relay = holder.getView<RelativeLayout>(R.id.relOrderContainer)
        // isShow is true when the VIN is empty, and in that case the VIN line is removed.
        val isShow = TextUtils.isEmpty(orderItem.vin)
        if (!isShow) {
            if (orderItem.status == 6) {
                // && binds tighter than ||, and the VIN is known to be non-empty here. The VIN is
                // therefore highlighted when car_name is empty, when the VIN contains I, O or Q,
                // or when corrVin is non-empty. For example, a VIN containing Q is highlighted
                // even when a car name exists.
                if (!TextUtils.isEmpty(orderItem.vin) && TextUtils.isEmpty(orderItem.car_name)
                    || RegexUtils.isMatch(".*[IOQ].*", orderItem.vin) == true
                    || !TextUtils.isEmpty(orderItem.corrVin)
                ) {
                    SpanUtils.with(tvOrderListTitle2).append("VIN 代号：").append(orderItem.vin ?: "")
                        .setForegroundColor(Color.parseColor("#EE2319")).create()
                } else {
                    tvOrderListTitle2.text = "VIN 代号：${orderItem.vin}"
                }
            } else {
                tvOrderListTitle2.text = "VIN 代号：${orderItem.vin}"
            }
            tvOrderListTitle2.visibility = View.VISIBLE
        } else {
            tvOrderListTitle2.visibility = View.GONE
        }
        // This container is hidden on every bind and is never shown in this method.
        relay.visibility = View.GONE
        var productName = ""
        // Types 3 and 6 share a label; a type outside 1 to 6 leaves the label empty.
        when (orderItem.type) {
            1 -> productName = "维保记录"
            2 -> productName = "出险记录"
            3, 6 -> productName = "全面排查"
            4 -> productName = "历史车况"
            5 -> productName = "电池报告"
        }
        // An empty car_name falls back to a placeholder message.
        holder.setText(R.id.tvOrderListInfo, "订单编号：${orderItem.order_no}")
            .setText(R.id.tvDate, "下单时间：${orderItem.created_at}")
            .setText(
                R.id.tvCarName, if (TextUtils.isEmpty(orderItem.car_name))
                    "车辆型号在上传行驶证后显示" else orderItem.car_name
            )
            .setText(R.id.tvOrderListProduct, productName)
        val btnOrderListStatus = holder.getView<Button>(R.id.btnOrderListStatus)
        // The quick action button is hidden first so that a recycled row never keeps it; only the
        // status 6 branch can bring it back.
        holder.setGone(R.id.btnQuickAction, true)
        // Statuses 3, 4, 5, 7 and 8 all get the same orange report button, and only status 2 shows
        // the loading GIF and the hint. A status not listed leaves the button as the recycled view
        // had it.
        when (orderItem.status) {
            1 -> {
                btnOrderListStatus.setTextColor(ContextCompat.getColor(context, R.color.lineOrange))
                btnOrderListStatus.setBackgroundResource(R.drawable.bg_button_red)
                btnOrderListStatus.text = "去支付"
                ivOrderListImage.visibility = View.GONE
                holder.setGone(R.id.tvOrderListHint, true)
                // 只有在未启动且位置匹配时才启动动画
                if (animatedPosition != -1 && !animationStarted && animatedPosition == holder.layoutPosition) {
                    // The animation plays at most once for this adapter. After animationStarted
                    // turns true, a later bind of the same position clears the animation instead
                    // of replaying it, and a recycled view bound to any other row also drops an
                    // animation it carried.
                    val animation = AnimationUtils.loadAnimation(context, R.anim.alpha_scale)
                    // 启动动画
                    btnOrderListStatus.startAnimation(animation)
                    // 更新已启动动画的位置
                    animatedPosition = holder.layoutPosition
                    // animationStarted is never reset in this class, so setting animatedPosition
                    // again has no further effect.
                    animationStarted = true

                } else {
                    // 如果不满足条件，清除动画
                    if (btnOrderListStatus.animation != null) {
                        btnOrderListStatus.clearAnimation()
                    }
                }

            }

            2 -> {
                btnOrderListStatus.setTextColor(ContextCompat.getColor(context, R.color.gray))
                btnOrderListStatus.setBackgroundResource(R.drawable.bg_button_yellow)
                btnOrderListStatus.text = "催促查询"
                ivOrderListImage.visibility = View.VISIBLE
                GlideUtil(context).dspImageGif(R.drawable.loading, ivOrderListImage)
                holder.setGone(R.id.tvOrderListHint, false)
            }
            3-> {
                btnOrderListStatus.setTextColor(ContextCompat.getColor(context, R.color.white))
                btnOrderListStatus.setBackgroundResource(R.drawable.bg_button_orange)
                btnOrderListStatus.text = "查看报告"
                ivOrderListImage.visibility = View.GONE
                holder.setGone(R.id.tvOrderListHint, true)
            }

            4, 5, 7, 8 -> {
                btnOrderListStatus.setTextColor(ContextCompat.getColor(context, R.color.white))
                btnOrderListStatus.setBackgroundResource(R.drawable.bg_button_orange)
                btnOrderListStatus.text = "查看报告"
                ivOrderListImage.visibility = View.GONE
                holder.setGone(R.id.tvOrderListHint, true)
            }

            6 -> {
                btnOrderListStatus.setTextColor(ContextCompat.getColor(context, R.color.gray))
                btnOrderListStatus.setBackgroundResource(R.drawable.bg_button_yellow)
                btnOrderListStatus.text = "上传行驶证"
                ivOrderListImage.visibility = View.GONE
                holder.setGone(R.id.tvOrderListHint, true)
                // 只有在未启动且位置匹配时才启动动画
                if (animatedPosition != -1 && !animationStarted && animatedPosition == holder.layoutPosition) {
                    // This uses the same one-shot rule as status 1 and shares the same flag, so
                    // only one of the two statuses can ever trigger it.
                    val animation = AnimationUtils.loadAnimation(context, R.anim.alpha_scale)
                    // 启动动画
                    btnOrderListStatus.startAnimation(animation)
                    // 更新已启动动画的位置
                    animatedPosition = holder.layoutPosition
                    animationStarted = true

                } else {
                    // 如果不满足条件，清除动画
                    if (btnOrderListStatus.animation != null) {
                        btnOrderListStatus.clearAnimation()
                    }
                }

                // Only type 1 orders with a VIN qualify for the quick action.
                val checkUnfinished = orderItem.type == 1 &&
                        !TextUtils.isEmpty(orderItem.vin)

                if (showActionButton) {
                    // setVisible(false) makes the button INVISIBLE rather than gone, so an
                    // ineligible row keeps the button's space when showActionButton is true.
                    holder.setVisible(R.id.btnQuickAction, checkUnfinished)
                }

            }

            9 -> {
                btnOrderListStatus.setTextColor(ContextCompat.getColor(context, R.color.grayText))
                btnOrderListStatus.setBackgroundResource(R.drawable.bg_button_checked)
                btnOrderListStatus.text = "已关闭"
                ivOrderListImage.visibility = View.GONE
                holder.setGone(R.id.tvOrderListHint, true)
            }
        }

    }

    /**
     * The library calls this because the class implements LoadMoreModule; the module it returns
     * drives load-more paging for this adapter.
     */
    override fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(adapter)
    }
}
