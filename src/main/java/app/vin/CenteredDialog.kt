/*
 * Shows a fixed layout in a dialog centered on screen, with the window behind left undimmed; the
 * back key closes it, and it offers no callbacks or state to callers.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.search.carproject.R

class CenteredDialog(context: Context) : Dialog(context, R.style.base_dialog_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_centered)

        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setDimAmount(0f)
        }
        setCancelable(true)
    }

}
