package com.search.carproject.vm

import com.search.carproject.base.BaseViewModel
import com.search.carproject.bean.OrderDetailBean

import order.OrderItemBuilder

class OrderDetailVM : BaseViewModel() {
    val orderDetail: OrderDetailBean? = null
    val pageNum=1
    val pageSize=1
    /**
     * Properties initialize in declaration order, so pageNum must stay declared above items and
     * pendingItems.
     */
    val items=OrderItemBuilder.createItems(pageNum,true)
    val orderItems=OrderItemBuilder.createDetailItems(orderDetail)
    val pendingItems=OrderItemBuilder.createItems(pageNum,false)
    val orderTime="2024-12-04 10:00:00"
    val sourceTag="demovendor"
}
