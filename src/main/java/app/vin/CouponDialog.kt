/*
 * Shows a full-width coupon dialog with the coupon amount and a live countdown, and sends the user
 * on to CarHistoryInfoActivity from its check button. The data field must be set before the dialog
 * is shown, because onCreate reads its amount and time_limit. onCreate then finds the countdown
 * views and starts a CountdownTicker that writes into them. The dismiss listener cancels that
 * ticker, so closing the dialog by either button also stops the countdown.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.search.carproject.R
import com.search.carproject.act.CarHistoryInfoActivity
import com.search.carproject.bean.OilBean
import com.search.carproject.util.GeneralUtil

class CouponDialog(context: Context): Dialog(context, R.style.SuperProjectionFrame), View.OnClickListener {
    /**
     * 剩余时间的view
     */
    var minutesView: TextView? = null
    var secondsView: TextView? = null
    var millisView: TextView? = null

    /**
     * Read in onCreate. If it is not assigned before the dialog is shown, that access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: OilBean.Data.CouponBean

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.check_button -> {
                // Opens the history screen with three extras, then dismisses the dialog, which
                // also cancels the countdown through the dismiss listener.
                context.startActivity(Intent(context, CarHistoryInfoActivity::class.java).apply {
                    putExtra("TITLE_TEXT", "全面排查")
                    putExtra("FROM_HOME", 1)
                    putExtra("CONFIRM_ORDER_BUY_TYPE", 1)
                })
                dismiss()
            }
            R.id.view_dis_click -> {
                dismiss()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.car_history_coupon_layout)
        val couponPrice = findViewById<TextView>(R.id.tv_coupon_price)
        // These are kept in fields so that CountdownTicker can write to them. They stay null until
        // this point, which is why the ticker reaches them with ?. calls.
        minutesView = findViewById(R.id.tv_countdown_minutes)
        secondsView = findViewById(R.id.tv_countdown_seconds)
        millisView = findViewById(R.id.tv_countdown_milliseconds)
        val checkButton = findViewById<Button>(R.id.check_button)
        val closeBut =findViewById<View>(R.id.view_dis_click)

        checkButton.setOnClickListener(this)
        closeBut.setOnClickListener(this)
        couponPrice.text = GeneralUtil.replacePoint0(data.amount.toString())

        //时间传过来是秒单位，这里要变成毫秒，当过time_limit时间后，CountdownTicker内的onFinish会被执行
        val countdownTicker = CountdownTicker(this, data.time_limit * 1000L)
        countdownTicker.start()
        // A closed dialog is done with: its countdown stops with it.
        setOnDismissListener { countdownTicker.cancel() }
        window?.attributes?.width = ScreenUtils.getScreenWidth()
    }
}
