package order

import com.search.carproject.bean.OrderDetailBean
import com.search.carproject.bean.OrderDetailFunBean
import constant.PayConstants
import java.util.Locale

/**
 * The order detail screen's lists: the action buttons an order's status allows, and its data rows.
 * Button type picks the style (OrderDetailFunItemAdapter): 1 plain, 2 report, 3 pay.
 */
object OrderItemBuilder {

    /**
     * Status 1 unpaid, 2 querying, 3/7/8 report ready, 4/5 failed, 6 waiting for the driving
     * licence, 9 closed. modifyVin adds the VIN correction.
     */
    fun buildFunItems(status: Int, modifyVin: Boolean): MutableList<OrderDetailFunBean> {
        val items = ArrayList<OrderDetailFunBean>()
        when (status) {
            1 -> items.add(OrderDetailFunBean(3, "去支付"))
            3, 7, 8, 4, 5 -> items.add(OrderDetailFunBean(2, "查看报告"))
            6 -> {
                items.add(OrderDetailFunBean(1, "上传行驶证"))
                items.add(OrderDetailFunBean(1, "无法上传行驶证"))
            }
        }
        if (modifyVin) {
            items.add(OrderDetailFunBean(1, "修改车架号"))
        }
        items.add(OrderDetailFunBean(1, "联系客服"))
        return items
    }

    fun buildOrderItems(order: OrderDetailBean?): MutableList<String> {
        val data = order?.data ?: return ArrayList()
        val rows = ArrayList<String>()
        rows.add("订单编号：" + data.order_no)
        rows.add("下单时间：" + data.order_date)
        rows.add("车架号：" + data.vin)
        data.pay?.let { pay ->
            rows.add("支付方式：" + if (pay.pay_type == PayConstants.WECHAT) "微信支付" else "支付宝支付")
            rows.add("支付时间：" + pay.pay_date)
        }
        // total_money is in fen, like the amounts sent to the pay SDK.
        rows.add("订单金额：￥" + String.format(Locale.US, "%.2f", data.total_money / 100f))
        return rows
    }
}
