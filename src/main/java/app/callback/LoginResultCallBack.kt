package app.callback

import android.app.Activity
import api.ApiService
import com.blankj.utilcode.util.GsonUtils
import com.search.carproject.bean.TokenBean
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.net.NetCallBack
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.SPUtils
import com.search.carproject.util.Tos
import org.greenrobot.eventbus.EventBus

/**
 * The result of every login way: the host is the login screen or, for the one-key and WeChat
 * ways, whichever screen received the LOGIN_EVENT.
 */
class LoginResultCallBack @JvmOverloads constructor(val activity: Activity, val loginWay: String = "官方登录") : NetCallBack<Any?>() {
    override fun onFail(errorMsg: String) {
        Tos.showToastShort(errorMsg)
    }

    override fun onSuccess(o: Any?) {
        o as TokenBean?
        if (o?.data != null) {
            // Stores the user id and reports it through gdzzexe with 3. It then saves the token
            // and o.data serialized as JSON.
            SPUtils.putUserId(o.data.user_id)
            GeneralUtil.gdzzexe(RetrofitClient.getInstance(activity).create(ApiService::class.java), 3, o.data.user_id)
            SPUtils.putToken(o.data.token)
            val bean = GsonUtils.toJson(o.data)
            SPUtils.putLoginInfoBean(bean)
            // LOGIN_SUCCESS is posted only after the token and login JSON have been stored; the
            // login screen closes itself on it.
            EventBus.getDefault().post(BaseMessageEvent("LOGIN_SUCCESS", null))
            GeneralUtil.onUMengAccountSignIn(loginWay, o.data.user_id)
            Tos.showToastShort("登录成功")
        }
    }
}
