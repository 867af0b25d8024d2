/*
 * Signature capture dialog built on BaseDialog. initViews binds the clear and save buttons and the
 * SignaturePad. initWindow centres a near full-width window that back press or an outside touch
 * can close, and onClick handles both buttons by view id.
 */
package app.vin

import android.content.Context
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.github.gcacace.signaturepad.views.SignaturePad
import com.search.carproject.R

class SignatureDialog(context: Context) : BaseDialog(context), View.OnClickListener {
    var signaturePad: SignaturePad? = null

    override fun initViews() {
        findViewById<View>(R.id.clear_button).setOnClickListener(this)
        findViewById<View>(R.id.save_button).setOnClickListener(this)
        signaturePad = findViewById(R.id.signature_pad)
        signaturePad?.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {

            }

            override fun onSigned() {
            }

            override fun onClear() {
            }

        })
    }

    override fun initWindow() {
        if (window != null){
            window!!.setGravity(Gravity.CENTER)
            // Screen width less 20dp, e.g. 1080 - 60 = 1020px at density 3.
            window!!.attributes.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sign
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.clear_button -> {
                signaturePad?.clear()
            }
            // Save only closes the dialog.
            R.id.save_button -> {
                dismiss()
            }
        }
    }
}
