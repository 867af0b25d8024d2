/*
 * Shows a full-width two-button dialog built on BaseDialog's initWindow, initViews and getLayoutId
 * hooks; confirm and cancel each notify listener and then close the dialog.
 */
package app.vin

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.search.carproject.R

class ShareBottomDialog(context: Context) : BaseDialog(context), View.OnClickListener {
    @JvmField var listener: ShareListener? = null

    override fun initWindow() {
        val window = window

        if (window != null) {
            // Centered rather than bottom-anchored, though it uses the bottom-sheet animation and
            // the full screen width.
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            lp.width = ScreenUtils.getScreenWidth()
            window.setWindowAnimations(R.style.btm_dialog_style)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun initViews() {
        val confirm = findViewById<TextView>(R.id.confirm)
        val cancel = findViewById<TextView>(R.id.cancel)

        confirm.setOnClickListener(this)
        cancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view maps to 0, which matches neither id, so it is ignored along with any other
        // id. The listener is called before dismiss, and dismiss runs even when there is no
        // listener.
        when (v?.id ?: 0) {
            R.id.confirm -> {
                listener?.onConfirm()
                dismiss()
            }

            R.id.cancel -> {
                listener?.onCancel()
                dismiss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_bottom
    }

    interface ShareListener {
        fun onConfirm()

        fun onCancel()

    }
}
