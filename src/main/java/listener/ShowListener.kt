package listener

import android.content.DialogInterface
import com.search.carproject.widget.EditTextWithBoard

/**
 * The plate keyboard opened: the field's owner is told to show what goes with it.
 */
class ShowListener(private val editText: EditTextWithBoard) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        editText.keyboardHideShow?.show()
    }
}
