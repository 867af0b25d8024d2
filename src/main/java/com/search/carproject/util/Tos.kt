package com.search.carproject.util

import com.blankj.utilcode.util.ToastUtils

/**
 * Toasts; a null or empty text shows nothing.
 */
object Tos {
    fun showToastShort(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
    }

    fun showToastLong(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtils.showLong(msg)
    }
}
