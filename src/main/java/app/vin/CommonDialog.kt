/*
 * Confirm/cancel dialog with a title and a message. A caller fills the text fields and listener,
 * either directly or through showMessage or showWithTitle. show() then leads to onCreate, which
 * copies those values into the views and wires the two buttons. Each button calls its listener
 * method first and then dismisses the dialog.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.search.carproject.R

class CommonDialog(context: Context) : Dialog(context, R.style.mi_open_sdk_dialog) {

    var confirmText: String? = "确定"
    var cancelText: String? = "取消"
    @JvmField
    var message: CharSequence? = null
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    @JvmField
    var listener: Listener? = null

    var confirmView: TextView?=null
    var cancelView: TextView?=null
    var titleText: String? = "提示"
    var titleView: TextView?=null
    var messageView: TextView?=null

    /**
     * Leaves titleText as it is, either the default or whatever an earlier showWithTitle set.
     * Android calls onCreate once per instance, so calling this again on an already-shown dialog
     * changes the fields but not the displayed text.
     */
    fun showMessage(message:CharSequence?,confirmText: String?, cancelText: String?, listener:Listener?){
        this.message = message
        this.listener = listener
        this.confirmText = confirmText
        this.cancelText = cancelText
        show()
    }

    fun showWithTitle(title:String?,message:String?,confirmText: String?, cancelText: String?, listener:Listener?){
        this.titleText = title
        this.message = message
        this.listener = listener
        this.confirmText = confirmText
        this.cancelText = cancelText
        show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        confirmView = findViewById(R.id.tv_confirm)
        cancelView = findViewById(R.id.tv_cancel)
        titleView = findViewById(R.id.tv_title)
        messageView = findViewById(R.id.tv_content)

        messageView?.text = message
        confirmView?.text = confirmText
        cancelView?.text = cancelText
        titleView?.text = titleText

        confirmView?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        cancelView?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
            // Width is screen width less 60dp, e.g. 1080px at density 3 gives 1080 - 180 = 900px.
            window!!.attributes.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60f)
        }
    }
}
