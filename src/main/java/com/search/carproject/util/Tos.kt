/*
 * Shows short or long toasts through the application context, so any caller can show one without
 * holding an Activity.
 */
package com.search.carproject.util

import android.widget.Toast
import com.search.carproject.App

/**
 * Toasts; a null or empty text shows nothing.
 */
object Tos {
    fun showToastShort(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showToastLong(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(App.context, msg, Toast.LENGTH_LONG).show()
    }
}
