/*
 * Shows a bottom sheet for typing a vehicle identification number on a custom text board, and
 * passes the entered text to a listener once it is at least 17 characters long. It overrides
 * initWindow, getLayoutId and initViews from BaseDialog. initViews binds the views and wires the
 * click handling. It also adds a text watcher that updates the clear control and the character
 * count, and keyboard callbacks that move the main panel. The closing paths also dismiss the text
 * board, so the board and the dialog go away together.
 */
package app.vin

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.search.carproject.R
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.Tos
import com.search.carproject.widget.EditTextWithBoard

class VinInputDialog(context: Context): BaseDialog(context), View.OnClickListener {
    /**
     * Anchors the window to the bottom edge with no dimming, uses a slide animation and stretches
     * the window to the full screen width.
     */
    override fun initWindow() {
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setDimAmount(0f)
            it.setWindowAnimations(R.style.BottomOutAnim)
            it.attributes.width = ScreenUtils.getScreenWidth()
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    lateinit var disClick: View
    lateinit var etVinInput: EditTextWithBoard
    lateinit var etClear: View
    lateinit var inputLength: TextView
    lateinit var btnCheck: TextView
    lateinit var ivClearImg: View
    lateinit var mainBgView: View
    lateinit var viewAlpha40: View

    override fun initViews() {
        disClick = findViewById<View>(R.id.view_dis_click)
        etVinInput = findViewById<EditTextWithBoard>(R.id.et_vin_input)
        etClear = findViewById<View>(R.id.view_ed_clear_click)
        inputLength = findViewById<TextView>(R.id.tv_inputed_length)
        btnCheck = findViewById<TextView>(R.id.btn_check)
        ivClearImg = findViewById<View>(R.id.imageView21)
        mainBgView = findViewById<View>(R.id.view84)
        viewAlpha40 = findViewById<View>(R.id.view_alpha_40)
        disClick.setOnClickListener(this)
        etClear.setOnClickListener(this)
        btnCheck.setOnClickListener(this)
        viewAlpha40.setOnClickListener(this)
        // The back key or a tap outside cancels the dialog; the text board goes with it.
        setOnCancelListener { etVinInput.textBoard.dismiss() }
        etVinInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //当文本改变之前
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //当文本改变之时
                if (s.toString().isNotEmpty()) {
                    ivClearImg.visibility = View.VISIBLE
                    etClear.visibility = View.VISIBLE
                    inputLength.visibility = View.VISIBLE
                    "已输入${s.length}位，还差${17 - s.length}位".also { inputLength.text = it }
                    etVinInput.setBackgroundResource(R.drawable.vin_input_begin_edit_shape)
                } else {
                    "已输入0位，还差17位".also { inputLength.text = it }
                    ivClearImg.visibility = View.GONE
                    etClear.visibility = View.GONE
                    etVinInput.setBackgroundResource(R.drawable.vin_input_edit_shape)
                }
            }

            override fun afterTextChanged(s: Editable) {
                //当文本改变之后

            }
        })
        // The text board's callbacks move the main panel. Showing the board lifts the panel by a
        // bottom margin of 240 scaled by GeneralUtil.getScreentPointOfApp(), and hiding it sets
        // the margin back to 0.
        etVinInput.keyboardHideShow = object : EditTextWithBoard.KeyboardHideShow {
            override fun hide() {
                val lp = mainBgView.layoutParams as ConstraintLayout.LayoutParams
                lp.bottomMargin = 0
                mainBgView.layoutParams = lp
            }

            override fun show() {
                val lp = mainBgView.layoutParams as ConstraintLayout.LayoutParams
                lp.bottomMargin = (GeneralUtil.getScreentPointOfApp() * 240).toInt()
                mainBgView.layoutParams = lp
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.vin_input_view
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.view_dis_click -> {dismissAll()}
            // Tapping the translucent view closes both the text board and the dialog. The
            // dis-click view does the same through dismissAll.
            R.id.view_alpha_40 -> {
                etVinInput.textBoard.dismiss()
                dismiss()
            }
            R.id.btn_check -> {
                // A VIN needs at least 17 characters, so empty or shorter text shows a toast
                // instead. The trimmed text goes to confirmListener, and this branch does not
                // close the dialog.
                if (!TextUtils.isEmpty(etVinInput.text) && etVinInput.text!!.length >=17)
                    confirmListener?.onConfirm(etVinInput.text.toString().trim())
                else
                    Tos.showToastShort("请输入正确的车架号")
            }
            R.id.view_ed_clear_click -> {etVinInput.setText("")}
        }
    }

    fun dismissAll() {
        dismiss()
        // Guards calls made before initViews has run, when etVinInput is still unset and reading
        // it would throw.
        if (::etVinInput.isInitialized) {
            etVinInput.textBoard.dismiss()
        }
    }

    interface OnVinConfirmListener {
        fun onConfirm(vin: String)
    }

    /**
     * Receives the VIN from the check button. While it is null, a valid entry goes nowhere.
     */
    var confirmListener: OnVinConfirmListener ? = null
}
