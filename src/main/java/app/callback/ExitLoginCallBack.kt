/*
 * Handles the exitLogin response on SettingActivity. On success it clears the stored login JSON
 * and token, posts LOGIN_OUT on EventBus, toasts and closes the screen. On failure it only shows
 * the error message.
 */
package app.callback

import com.search.carproject.act.SettingActivity
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.SPUtils
import com.search.carproject.util.Tos
import org.greenrobot.eventbus.EventBus

class ExitLoginCallBack(val activity: SettingActivity) : NetCallBack<Any?>() {
    override fun onFail(errorMsg: String) {
        Tos.showToastShort(errorMsg)
    }

    override fun onSuccess(o: Any?) {
        SPUtils.putLoginInfoBean(null)
        SPUtils.putToken(null)
        EventBus.getDefault().post(BaseMessageEvent("LOGIN_OUT", null))
        Tos.showToastShort("退出成功")
        activity.finish()
    }
}
