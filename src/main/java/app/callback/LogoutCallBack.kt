/*
 * Completes a logout for SettingActivity whatever the server answers. Both paths clear the stored
 * login JSON and token, post LOGIN_OUT, reset App's login state, toast success and close the
 * screen. Only the success path also reports the sign-out to UMeng.
 */
package app.callback

import com.search.carproject.App
import com.search.carproject.act.SettingActivity
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.SPUtils
import com.search.carproject.util.Tos
import org.greenrobot.eventbus.EventBus

class LogoutCallBack(val activity: SettingActivity) : NetCallBack<Any?>() {
    override fun onFail(errorMsg: String) {
        // A failed request is treated as a logout, so the local session is removed even when the
        // server call fails.
        SPUtils.putLoginInfoBean(null)
        SPUtils.putToken(null)
        EventBus.getDefault().post(BaseMessageEvent("LOGIN_OUT", null))
        App.clearLoginState()
        App.isLogin = false
        Tos.showToastShort("退出成功")
        activity.finish()
    }

    override fun onSuccess(o: Any?) {
        SPUtils.putLoginInfoBean(null)
        SPUtils.putToken(null)
        EventBus.getDefault().post(BaseMessageEvent("LOGIN_OUT", null))
        GeneralUtil.onUMengAccountSignOut()
        App.clearLoginState()
        App.isLogin = false
        Tos.showToastShort("退出成功")
        activity.finish()
    }
}
