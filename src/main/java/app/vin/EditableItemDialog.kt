package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.callback.ClickDispatcher
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.search.carproject.R

/**
 * Shown when an order's VIN looks wrong (letters I, O or Q in it, no car found for it, or a
 * correction suggested by the server): the user keeps the VIN or types it again. The dialog stays
 * open until the caller sends the VIN or dismisses it.
 */
class EditableItemDialog(context: Context) : Dialog(context, R.style.mi_open_sdk_dialog) {

    interface ItemSelectListener {
        /** The shown VIN is kept as it is. */
        fun onSelected(item: String?)

        /** "edit": the user types the VIN again; null: closed without a choice. */
        fun onEdited(edit: String?)
    }

    @JvmField
    var listener: ItemSelectListener? = null

    /** The VIN to show; set before each show(). */
    var vin: String? = null

    /** True while the VIN holds I, O or Q, which no VIN does: it can then only be typed again. */
    @JvmField
    var editable = false

    private var vinView: TextView? = null
    private var keepView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        findViewById<TextView>(R.id.tv_title).text = "车架号可能有误"
        vinView = findViewById(R.id.tv_content)
        keepView = findViewById(R.id.tv_confirm)
        keepView?.setOnClickListener(ClickDispatcher(4, this))
        val editView = findViewById<TextView>(R.id.tv_cancel)
        editView.text = "重新输入"
        editView.setOnClickListener { listener?.onEdited("edit") }
        findViewById<View>(R.id.iv_dismiss).setOnClickListener { listener?.onEdited(null) }
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.attributes.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60f)
        }
    }

    override fun onStart() {
        super.onStart()
        // The same dialog is shown again for later VINs, so the texts follow vin on every show.
        editable = RegexUtils.isMatch(".*[IOQ].*", vin)
        vinView?.text = "当前车架号：" + (vin ?: "")
        keepView?.text = if (editable) "修改车架号" else "确认无误"
    }
}
