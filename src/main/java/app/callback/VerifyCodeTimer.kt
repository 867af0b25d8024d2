package app.callback

import android.os.CountDownTimer
import com.search.carproject.act.LoginActivity

/**
 * Counts down 60 seconds in one-second ticks for LoginActivity's get-code button. While running it
 * shows the remaining seconds and keeps the button disabled and grey; when done it re-enables the
 * button with its blue background and label.
 */
class VerifyCodeTimer(val activity: LoginActivity):CountDownTimer(60000, 1000){

    override fun onFinish() {
        activity.mTvGetPhoneCode.isEnabled = true
        activity.mTvGetPhoneCode.setBackgroundResource(com.search.carproject.R.drawable.draw_blue_bg2)
        activity.mTvGetPhoneCode.text = "获取验证码"
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59999 ms left shows "59s".
        activity.mTvGetPhoneCode.text = (millisUntilFinished / 1000).toString() + "s"
        activity.mTvGetPhoneCode.isEnabled = false
        activity.mTvGetPhoneCode.setBackgroundResource(com.search.carproject.R.drawable.shape_rect_gray)
    }
}
