/*
 * Shows a full-width bottom sheet with two payment options, asks the server to start a payment and
 * hands the reply to PayUtils. Each option view gets a click handler built with its own number and
 * this dialog. requestPay sends the chosen method with orderNo, and on success it turns the reply
 * data into JSON for payUtils.payMoney. The payment outcome comes back through PayCallback, which
 * onCreate installs on payUtils and which forwards to listener; a failed server request reports to
 * listener directly. orderNo and listener must be set, and the dialog shown once, before
 * requestPay runs.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.search.carproject.R
import com.search.carproject.base.BaseActivity
import com.search.carproject.base.BaseVMActivity
import com.search.carproject.bean.LaunchPaySdkBean
import com.search.carproject.net.NetCallBack
import com.search.carproject.net.RetrofitClient
import com.search.carproject.util.PayUtils
import com.search.carproject.util.Tos
import app.callback.ClickDispatcher
import app.callback.ReportClickListener

class PayDialog2(mContext: Context, payUtils: PayUtils) : Dialog(mContext, R.style.base_dialog_style) {

    var firstPayOption: View? = null
    var secondPayOption: View? = null

    private var context: Context = mContext

    @JvmField var listener: PayListener? = null
    var payUtils: PayUtils = payUtils

    /**
     * Sent as order_no; if left null, it goes into the request map as a null value.
     */
    @JvmField var orderNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_pay)

        firstPayOption = findViewById(R.id.option1)
        secondPayOption = findViewById(R.id.option2)

        firstPayOption?.setOnClickListener(
            ClickDispatcher(
                1,
                this
            )
        )


        secondPayOption?.setOnClickListener(
            ReportClickListener(
                2,
                this
            )
        )


        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            lp.width = ScreenUtils.getScreenWidth()
            window.setWindowAnimations(R.style.btm_dialog_style)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Installed here rather than in the constructor, so payment results reach listener only
        // after the dialog has been shown.
        payUtils.setIPayUtilCallback(PayCallback(this))
    }

    fun requestPay(pay_method: Int) {
        val stringHashMap = HashMap<String, String?>()
        stringHashMap["pay_method"] = pay_method.toString()
        stringHashMap["order_no"] = this.orderNo

        // The API service is taken from the hosting activity, so the dialog must be built with a
        // BaseActivity or BaseVMActivity context; any other context leaves it null.
        val mApiService = when (context) {
            is BaseActivity -> {
                (context as BaseActivity).apiService
            }

            is BaseVMActivity<*, *> -> {
                (context as BaseVMActivity<*, *>).apiService
            }

            else -> {
                null
            }
        }
        RetrofitClient.execute(
            mApiService!!.launchPaySdk(stringHashMap),
            object : NetCallBack<Any?>() {
                override fun onSuccess(o: Any?) {
                    // The response data is turned back into JSON for payMoney. The dialog closes
                    // on both success and failure; a failed request is told to the user and the
                    // listener.
                    val bean = o as LaunchPaySdkBean?
                    val payInfo = GsonUtils.toJson(bean?.data)
                    payUtils.payMoney(payInfo, 1F, pay_method, "重新支付")
                    dismiss()
                }

                // A failed request closes the dialog before telling the listener, so the listener
                // sees the dialog already dismissed.
                override fun onFail(errorMsg: String) {
                    Tos.showToastShort(errorMsg)
                    dismiss()
                    listener?.onFailure()
                }
            }
        )
    }

    interface PayListener {
        fun onSuccess()

        fun onFailure()
    }

}
