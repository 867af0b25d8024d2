/*
 * Privacy consent dialog. onCreate builds the consent text with two clickable spans that open the
 * user agreement and privacy policy pages. The agree and disagree controls each report to the
 * listener and then close the dialog. Back press and outside touch cannot cancel it, so the user
 * has to pick one of the two controls.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.search.carproject.R

class PrivacyDialog(context: Context) : Dialog(context, R.style.mi_open_sdk_dialog) {
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    @JvmField

    var listener: Listener? = null
    var confirmButton: Button? = null
    var cancelView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy)
        confirmButton = findViewById(R.id.btn_agree)
        cancelView = findViewById(R.id.tv_disagree)

        val tv_content = findViewById<TextView>(R.id.tv_privacy_content)
        val spannableString = SpannableString("感谢您选择车辆维保记录查询，我们非常重视您的个人信息和隐私保护。为了更好地保护您的个人权益，在您使用我们的产品前，请务必审慎阅读《用户协议》和《隐私政策》内的所有条款。此外，在首次安装时，我们会向您 询问是否授权您的如下权限:\n1、存储:用于语音播报与车辆记录查\n询视频播放。\n2、设备信息:提供个性化的车辆维保\n记录查询资讯推送服务。")
        // Make 《用户协议》 and 《隐私政策》 clickable
        spannableString.setSpan(UserAgreementSpan(this), 64, 70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(PrivacyPolicySpan(this), 71, 77, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Both ranges count characters into the literal, so any edit before or inside the
        // bracketed titles must move them. append adds this text after whatever the view already
        // holds.
        tv_content.append(spannableString)
        tv_content.setHintTextColor(ContextCompat.getColor(context, R.color.black_7f7f7f))

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, so
        // neither link would open.
        tv_content.movementMethod = LinkMovementMethod.getInstance()
        confirmButton?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        cancelView?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
            // Width is screen width less 80dp, e.g. 1080 - 240 = 840px at density 3.
            window!!.attributes.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80f)
        }
        setCancelable(false)
    }
}
