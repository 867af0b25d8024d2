/*
 * Shows a centered two-button dialog whose buttons are found in onCreate and each handed to a
 * click handler together with this dialog: the left one to a ReportClickListener with 1, the right
 * one to a ButtonClickListener with 3. The host sets listener beforehand, and the dialog itself
 * only holds it.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import app.callback.ReportClickListener
import listener.ButtonClickListener
import com.search.carproject.R

class ConfirmDialog(context: Context) : Dialog(context, R.style.base_dialog_style) {

    var leftButton: Button? = null
    var rightButton: Button? = null

    @JvmField

    var listener: ConfirmDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_confirm)
        // Both buttons stay null until onCreate runs on first show, so reading them earlier yields
        // null.
        leftButton = findViewById(R.id.leftButton)
        rightButton = findViewById(R.id.rightButton)

        leftButton?.setOnClickListener(
            ReportClickListener(
                1,
                this
            )
        )

        rightButton?.setOnClickListener(
            ButtonClickListener(
                3,
                this
            )
        )


        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        setCancelable(true)
    }

    interface ConfirmDialogListener{
        fun onCancel()

        fun onConfirm()

    }
}
