/*
 * Once a verification code has been sent, starts the countdown on LoginActivity's code button,
 * creating VerifyCodeTimer on first use. A failed request only shows a toast.
 */
package app.callback

import com.search.carproject.act.LoginActivity
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.Tos

class SendCodeCallBack(val activity: LoginActivity) : NetCallBack<Any?>() {
    override fun onFail(errorMsg: String) {
        Tos.showToastShort("获取失败，请重新获取")
    }

    override fun onSuccess(o: Any?) {
        if (activity.countDownTimer == null) {
            activity.countDownTimer = VerifyCodeTimer(activity)
            activity.countDownTimer!!.start()
        }else{
            // onFinish resets the button before the existing timer is started again.
            activity.countDownTimer?.onFinish()
            activity.countDownTimer?.start()
        }
    }
}
