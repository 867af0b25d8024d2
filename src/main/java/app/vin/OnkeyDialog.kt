/*
 * Bottom-sheet dialog with a quick action, confirm and cancel. Each button calls its listener
 * method and then dismisses. The quick button maps to onSecondaryAction, and taps on unknown ids
 * are ignored.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import com.search.carproject.R

class OnkeyDialog(context: Context) : Dialog(context, R.style.dialog), View.OnClickListener {
    
    interface OnkeyListener {
        fun onConfirm()
        fun onSecondaryAction()
        fun cancel()
    }
    
    /**
     * Must be assigned before any button is tapped, or the tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnkeyListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_download_choice_onekey)

        // 统一设置点击事件
        findViewById<Button>(R.id.btn_quick).setOnClickListener(this)
        findViewById<Button>(R.id.btn_ok).setOnClickListener(this)
        findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)

        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomSheetStyle)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_quick -> {
                listener.onSecondaryAction()
                dismiss()
            }
            R.id.btn_ok -> {
                listener.onConfirm()
                dismiss()
            }
            R.id.btn_cancel -> {
                listener.cancel()
                dismiss()
            }
        }
    }
}
