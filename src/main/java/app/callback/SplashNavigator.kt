package app.callback

import com.blankj.utilcode.util.ActivityUtils
import com.search.carproject.App
import com.search.carproject.MainActivity
import com.search.carproject.act.SplashActivity
import com.search.carproject.util.SPUtils
import app.vin.PrivacyDialog

/**
 * 弹窗按钮回调
 */
class SplashNavigator(private val activity: SplashActivity) : PrivacyDialog.Listener {

    /**
     * Disagreeing only closes the splash screen, without touching the first-start flag or
     * starting any SDK.
     */
    override fun onCancel() {
        activity.finish()
    }

    /**
     * Agreeing clears the first-start flag, starts SDKs and services, then opens MainActivity and
     * closes the dialog and splash.
     */
    override fun onConfirm() {
        SPUtils.putIsFirstStartApp(false)
        App.instance.initSdks()
        App.instance.initServices()
        ActivityUtils.startActivity(MainActivity::class.java)
        activity.dialog!!.dismiss()
        activity.finish()
    }
}
