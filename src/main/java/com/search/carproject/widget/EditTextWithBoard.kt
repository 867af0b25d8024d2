/*
 * An edit text that keeps the system soft keyboard away and takes input from a PlateKeyboardDialog
 * instead. The constructor wires the dialog's text and clear callbacks to edit at the cursor.
 * Every touch down shows the dialog and notifies an optional KeyboardHideShow.
 */
package com.search.carproject.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

import app.vin.PlateKeyboardDialog

import listener.DismissListener
import listener.ShowListener

class EditTextWithBoard : AppCompatEditText {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textBoard= PlateKeyboardDialog(context)
        // Keeps the system input method from opening on focus, so only the dialog supplies text.
        this.showSoftInputOnFocus=false
        // Both listeners receive this field, so dialog show and dismiss can act on it.
        textBoard.setOnDismissListener(DismissListener(this))
        textBoard.setOnShowListener(ShowListener(this))
        textBoard.listener = object : PlateKeyboardDialog.TextInputListener{
            override fun onTextInput(text: CharSequence) {
                 // 插入字符到光标位置
                val editable = getText()
                // Inserts at the selection start: with "AB|C" and input "1" the text becomes
                // "AB1C". With a range selected, the text goes before the range instead of
                // replacing it.
                editable?.insert(getSelectionStart(), text)
            }

            override fun onClear() {
                // 删除光标前的字符
                if (getSelectionStart() > 0) {
                    val editable=getText()
                    // Runs only when the cursor is past position 0: at 3 it deletes the character
                    // at index 2, while at 0 there is nothing before the cursor and the range
                    // would start at -1.
                    editable?.delete( getSelectionStart() - 1, getSelectionStart())
                }
            }
        }
    }

    /**
     * Delegates with null attrs, so code-created instances get the same dialog wiring.
     */
    constructor(context: Context) :this(context,null)

    lateinit var textBoard:PlateKeyboardDialog
    /**
     * Optional; when null, touches still open the dialog.
     */
    var keyboardHideShow: KeyboardHideShow?=null
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when(event?.action){
            MotionEvent.ACTION_DOWN->{
               // Shown again on every press; the event still goes to super, so focus and cursor
               // placement happen as usual.
               textBoard?.show()
                keyboardHideShow?.show()
            }
        }
        return super.onTouchEvent(event)
    }

    interface KeyboardHideShow{
        fun hide()
        fun show()
    }

    /**
     * Sets how much the dialog dims what lies behind it, from 0 for none to 1 for fully dark;
     * nothing happens while the dialog's window is null.
     */
    fun setKeyboardDimAmount(dimAmount:Float){
        textBoard.window?.setDimAmount(dimAmount)
    }

}
