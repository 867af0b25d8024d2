/*
 * Bottom-sheet dialog with two download choices plus confirm and cancel buttons. Every handled tap
 * reports to the optional listener and then dismisses the sheet. The two choice buttons pass 1 or
 * 2 to onChoose.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import com.search.carproject.R

class ChoiceDialog(context: Context) : Dialog(context, R.style.dialog), View.OnClickListener {
    
    interface ChoiceListener {
        fun onChoose(type:Int)
        fun onConfirm()
        fun cancel()
    }
    
    /**
     * This is nullable, so taps made with no listener set still dismiss the sheet.
     */
    @JvmField
    var listener: ChoiceListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_download_choice)

        // 统一设置点击事件
        val clickableViews = listOf(R.id.btn_download_male, R.id.btn_download_female, R.id.btn_ok, R.id.btn_cancel)
        // A layout missing any of these ids would make the setOnClickListener call fail when the
        // sheet is created.
        clickableViews.forEach { id ->
            findViewById<Button>(id).setOnClickListener(this)
        }

        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomSheetStyle)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * A null view or an unknown id matches no branch, and the dialog stays open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_download_male -> {
                listener?.onChoose(1)
                dismiss()
            }
            R.id.btn_download_female -> {
                listener?.onChoose(2)
                dismiss()
            }
            R.id.btn_ok -> {
                listener?.onConfirm()
                dismiss()
            }
            R.id.btn_cancel -> {
                listener?.cancel()
                dismiss()
            }
        }
    }
}
