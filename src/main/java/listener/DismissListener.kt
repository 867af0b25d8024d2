package listener

import android.content.DialogInterface
import com.search.carproject.widget.EditTextWithBoard

/**
 * The plate keyboard closed: the field's owner is told to hide what it showed for it.
 */
class DismissListener(private val editText: EditTextWithBoard) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        editText.keyboardHideShow?.hide()
    }
}
