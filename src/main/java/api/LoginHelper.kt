package api

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.search.carproject.bean.AliLoginError
import com.search.carproject.event.LoginMessageEvent
import com.search.carproject.util.LogU
import org.greenrobot.eventbus.EventBus

/**
 * One-key login for the screen that is created last: the carrier token goes out as LOGIN_EVENT
 * type 1; where the one-key way fails, the SMS login screen opens.
 */
class LoginHelper(private val activity: Activity, authHelper: PhoneNumberAuthHelper) : TokenResultListener {

    init {
        authHelper.setAuthListener(this)
    }

    override fun onTokenSuccess(result: String) {
        EventBus.getDefault().post(LoginMessageEvent("LOGIN_EVENT", result, 1))
    }

    override fun onTokenFailed(result: String) {
        val error = GsonUtils.fromJson(result, AliLoginError::class.java)
        LogU.d("一键登录失败 " + error.code + " " + error.msg)
        // The SMS way of the login screen, named here since that screen itself rests on the base
        // activities that create this helper.
        activity.startActivity(Intent().setClassName(activity, "com.search.carproject.act.LoginActivity")
            .putExtra("LOGIN_ACT_TYPE", 1))
    }
}
