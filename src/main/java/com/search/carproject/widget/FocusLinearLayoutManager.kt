/*
 * A LinearLayoutManager whose two requestChildRectangleOnScreen overloads both return false
 * without scrolling. As a result, a child that gains focus or asks to be brought on screen does
 * not make the RecyclerView scroll to it, while normal layout and touch scrolling are unchanged.
 */
package com.search.carproject.widget

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FocusLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean
    ): Boolean {
        // 直接返回 false，让 RecyclerView 不处理聚焦请求。
        return false
    }

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        return false
    }
}
