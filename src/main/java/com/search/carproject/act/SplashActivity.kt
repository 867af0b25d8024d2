/*
 * On first start, each resume shows a privacy dialog whose listener is SplashNavigator. Otherwise
 * each resume posts message 1 one second later, to be handled on the main looper by
 * SplashHandlerCallback. onPause removes that message, so leaving early cancels it and returning
 * restarts the full delay. onDestroy dismisses the dialog along with the activity.
 */
package com.search.carproject.act

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.callback.SplashHandlerCallback
import app.callback.SplashNavigator
import com.search.carproject.R
import com.search.carproject.util.SPUtils
import app.vin.PrivacyDialog

/**
 * 开屏页面
 */
class SplashActivity : AppCompatActivity() {
    /**
     * JvmField exposes the dialog as a plain field to Java callers.
     */
    @JvmField
    var dialog: PrivacyDialog? = null

    lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        dialog = PrivacyDialog(this)
        dialog!!.listener = SplashNavigator(this)
        handler = Handler(Looper.getMainLooper(), SplashHandlerCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()


    }

    override fun onPause() {
        super.onPause()
        // The pending exit is dropped; onResume posts it again.
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // The first-start flag is read on every resume, so the dialog reappears each time until
        // the stored flag changes.
        if (SPUtils.getIsFirstStartApp()) {
            dialog?.show()
        } else {
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
