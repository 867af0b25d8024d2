/*
 * Holds order-detail state whose item lists OrderItemBuilder builds once, from pageNum and
 * orderDetail.
 */
package com.search.carproject.vm

import com.search.carproject.base.BaseViewModel
import com.search.carproject.bean.OrderDetailBean

import order.OrderItemBuilder

class OrderDetailVM : BaseViewModel() {
    var orderDetail: OrderDetailBean? = null
    var pageNum=1
    var pageSize=1
    var items=OrderItemBuilder.buildFunItems(pageNum,true)
    /**
     * Property initializers run in declaration order, so this runs while orderDetail is still
     * null; assigning orderDetail later leaves this list unchanged.
     */
    var orderItems=OrderItemBuilder.buildOrderItems(orderDetail)
    var pendingItems=OrderItemBuilder.buildFunItems(pageNum,false)
    var orderTime="2024-12-04 10:00:00"
    var sourceTag="demovendor"
}
