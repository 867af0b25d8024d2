/*
 * Counts down and writes the time left into the three text views of a CouponDialog, refreshing
 * about every 33 ms, then shows zeros when the time runs out.
 */
package app.vin

import android.os.CountDownTimer

class CountdownTicker(private val dialog: CouponDialog, millisInFuture: Long): CountDownTimer(millisInFuture, 33) {
    override fun onTick(millisUntilFinished: Long) {
        //把倒计时的毫秒数分为 分：秒：毫秒
        val minutes = millisUntilFinished / (1000 * 60)
        val seconds = millisUntilFinished / 1000 % 60
        val millis = millisUntilFinished % 1000
        dialog.minutesView?.text = "$minutes"
        dialog.secondsView?.text = "$seconds"
        dialog.millisView?.text = "$millis"
    }

    override fun onFinish() {
        dialog.minutesView?.text = "00"
        dialog.secondsView?.text = "00"
        dialog.millisView?.text = "000"
    }
}
