package app.callback

import android.os.CountDownTimer
import com.search.carproject.act.LoginActivity

/**
 * Counts down 60 seconds in 1-second ticks. The code button stays disabled until onFinish
 * re-enables it.
 */
class VerifyCodeTimer(val activity: LoginActivity):CountDownTimer(60000, 1000){

    override fun onFinish() {
        activity.tvGetPhoneCode.isEnabled = true
        activity.tvGetPhoneCode.setBackgroundResource(com.search.carproject.R.drawable.draw_blue_bg2)
        activity.tvGetPhoneCode.text = "获取验证码"
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59500 ms shows "59s".
        activity.tvGetPhoneCode.text = (millisUntilFinished / 1000).toString() + "s"
        activity.tvGetPhoneCode.isEnabled = false
        activity.tvGetPhoneCode.setBackgroundResource(com.search.carproject.R.drawable.shape_rect_gray)
    }
}
