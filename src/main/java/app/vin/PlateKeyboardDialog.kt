/*
 * Shows a bottom-anchored on-screen keyboard for entering plate characters, with a letter panel
 * and a province panel, only one of them visible at a time. onCreate binds every key and control
 * to this dialog as click listener, greys out the keys picked by mode, then shows selectedTab.
 * onClick turns each tap into a listener call, a panel switch or dismissal. Key text reaches the
 * host through TextInputListener.onTextInput, and the clear key reaches it through onClear. mode
 * and selectedTab are read in onCreate, so they must be set before the first show, while showTab
 * may be called at any time.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.search.carproject.R
import com.search.carproject.util.LogU
import com.search.carproject.widget.KeyboardTextView

/**
 * Serves as both click and long-click listener for its own views, so all key handling runs through
 * the two overrides below.
 */
class PlateKeyboardDialog(context: Context) : Dialog(context, R.style.base_dialog_style),
    View.OnClickListener, View.OnLongClickListener {

    /**
     * Assigned in onCreate; until then reading them throws, which showTab catches.
     */
    lateinit var llLetter: View
    lateinit var llProvince: View
    lateinit var qieZW: View
    lateinit var qieAbc: View

    /**
     * Registered only on the two clear views. A long press runs the same path as a tap and gives
     * one onClear call, and returning true marks the press as handled, so no extra click follows
     * on release.
     */
    override fun onLongClick(v: View?): Boolean {
        v?.callOnClick()

        return true
    }

    /**
     * The outer background view and the inner view of clear and of close share one branch each, so
     * either touch target acts the same. tv_qie shows the province panel and tv_qie_abc shows the
     * letters.
     */
    override fun onClick(v: View?) {
        // Branches are tried in order, so the switch, clear and close views are matched by id
        // before the catch-all, even if they are TextViews. A null view falls through to the else
        // and is ignored there.
        when (v?.id) {
            R.id.tv_qie -> {
                showTab(TAB_PROVINCE)
            }

            R.id.tv_qie_abc -> {
                showTab(TAB_LETTER)
            }

            R.id.clear_bg, R.id.clear -> {
                listener?.onClear()
            }

            R.id.close_bg, R.id.close-> {
                dismiss()
            }

            else -> {
                // Any other tapped TextView is a key. Its displayed text is passed unchanged, so
                // what a key types is whatever text the layout gives it; a tapped view that is not
                // a TextView does nothing.
                if (v is TextView) {
                    listener?.onTextInput(v.text)
                }
            }
        }
    }

    // 决定哪些按键不可点击
    @JvmField
    var mode = 1

    /**
     * The panel shown by the next onCreate, or the one last passed to showTab; it starts at
     * TAB_LETTER.
     */
    var selectedTab = TAB_LETTER

    /**
     * Receives key text and clear events; while it is null, taps on keys and clear do nothing,
     * though switching and closing still work.
     */
    @JvmField
    var listener: TextInputListener? = null

    /**
     * Runs once, on the first show, so keys disabled here by mode stay as set even if mode changes
     * later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_plate_keyboard)

        val qieA = findViewById<View>(R.id.tv_qie_abc)
        qieAbc = qieA
        val qie = findViewById<View>(R.id.tv_qie)
        qieZW = qie

        // Both panels must be bound before showTab runs below; otherwise showTab would only log
        // and leave the panels as the layout declares them.
        llLetter = findViewById(R.id.ll_letter)
        llProvince = findViewById(R.id.ll_province)

        // Each control has a background view and an inner view with separate ids; both are
        // registered so a tap on either one counts.
        val clear = findViewById<View>(R.id.clear)
        val clear2 = findViewById<View>(R.id.clear_bg)
        val close2 = findViewById<View>(R.id.close)
        val close = findViewById<View>(R.id.close_bg)
        qieA.setOnClickListener(this)
        qie.setOnClickListener(this)
        clear.setOnClickListener(this)
        clear2.setOnClickListener(this)
        close.setOnClickListener(this)
        close2.setOnClickListener(this)
        // Only the two clear views get a long-click handler, which routes through onLongClick to
        // the same onClear path as a tap.
        clear.setOnLongClickListener(this)
        clear2.setOnLongClickListener(this)

        // 73 key views, temp1 to temp73, are looked up one by one. All of them share this dialog
        // as click listener, so each tap on a key that is still clickable lands in the catch-all
        // branch of onClick and sends that key's text.
        val tempview1 = findViewById<KeyboardTextView>(R.id.temp1)
        val tempview2 = findViewById<KeyboardTextView>(R.id.temp2)
        val tempview3 = findViewById<KeyboardTextView>(R.id.temp3)
        val tempview4 = findViewById<KeyboardTextView>(R.id.temp4)
        val tempview5 = findViewById<KeyboardTextView>(R.id.temp5)
        val tempview6 = findViewById<KeyboardTextView>(R.id.temp6)
        val tempview7 = findViewById<KeyboardTextView>(R.id.temp7)
        val tempview8 = findViewById<KeyboardTextView>(R.id.temp8)
        val tempview9 = findViewById<KeyboardTextView>(R.id.temp9)
        val tempview10 = findViewById<KeyboardTextView>(R.id.temp10)
        val tempview11 = findViewById<KeyboardTextView>(R.id.temp11)
        val tempview12 = findViewById<KeyboardTextView>(R.id.temp12)
        val tempview13 = findViewById<KeyboardTextView>(R.id.temp13)
        val tempview14 = findViewById<KeyboardTextView>(R.id.temp14)
        val tempview15 = findViewById<KeyboardTextView>(R.id.temp15)
        val tempview16 = findViewById<KeyboardTextView>(R.id.temp16)
        val tempview17 = findViewById<KeyboardTextView>(R.id.temp17)
        val tempview18 = findViewById<KeyboardTextView>(R.id.temp18)
        val tempview19 = findViewById<KeyboardTextView>(R.id.temp19)
        val tempview20 = findViewById<KeyboardTextView>(R.id.temp20)
        val tempview21 = findViewById<KeyboardTextView>(R.id.temp21)
        val tempview22 = findViewById<KeyboardTextView>(R.id.temp22)
        val tempview23 = findViewById<KeyboardTextView>(R.id.temp23)
        val tempview24 = findViewById<KeyboardTextView>(R.id.temp24)
        val tempview25 = findViewById<KeyboardTextView>(R.id.temp25)
        val tempview26 = findViewById<KeyboardTextView>(R.id.temp26)
        val tempview27 = findViewById<KeyboardTextView>(R.id.temp27)
        val tempview28 = findViewById<KeyboardTextView>(R.id.temp28)
        val tempview29 = findViewById<KeyboardTextView>(R.id.temp29)
        val tempview30 = findViewById<KeyboardTextView>(R.id.temp30)
        val tempview31 = findViewById<KeyboardTextView>(R.id.temp31)
        val tempview32 = findViewById<KeyboardTextView>(R.id.temp32)
        val tempview33 = findViewById<KeyboardTextView>(R.id.temp33)
        val tempview34 = findViewById<KeyboardTextView>(R.id.temp34)
        val tempview35 = findViewById<KeyboardTextView>(R.id.temp35)
        val tempview36 = findViewById<KeyboardTextView>(R.id.temp36)
        val tempview37 = findViewById<KeyboardTextView>(R.id.temp37)
        val tempview38 = findViewById<KeyboardTextView>(R.id.temp38)
        val tempview39 = findViewById<KeyboardTextView>(R.id.temp39)
        val tempview40 = findViewById<KeyboardTextView>(R.id.temp40)
        val tempview41 = findViewById<KeyboardTextView>(R.id.temp41)
        val tempview42 = findViewById<KeyboardTextView>(R.id.temp42)
        val tempview43 = findViewById<KeyboardTextView>(R.id.temp43)
        val tempview44 = findViewById<KeyboardTextView>(R.id.temp44)
        val tempview45 = findViewById<KeyboardTextView>(R.id.temp45)
        val tempview46 = findViewById<KeyboardTextView>(R.id.temp46)
        val tempview47 = findViewById<KeyboardTextView>(R.id.temp47)
        val tempview48 = findViewById<KeyboardTextView>(R.id.temp48)
        val tempview49 = findViewById<KeyboardTextView>(R.id.temp49)
        val tempview50 = findViewById<KeyboardTextView>(R.id.temp50)
        val tempview51 = findViewById<KeyboardTextView>(R.id.temp51)
        val tempview52 = findViewById<KeyboardTextView>(R.id.temp52)
        val tempview53 = findViewById<KeyboardTextView>(R.id.temp53)
        val tempview54 = findViewById<KeyboardTextView>(R.id.temp54)
        val tempview55 = findViewById<KeyboardTextView>(R.id.temp55)
        val tempview56 = findViewById<KeyboardTextView>(R.id.temp56)
        val tempview57 = findViewById<KeyboardTextView>(R.id.temp57)
        val tempview58 = findViewById<KeyboardTextView>(R.id.temp58)
        val tempview59 = findViewById<KeyboardTextView>(R.id.temp59)
        val tempview60 = findViewById<KeyboardTextView>(R.id.temp60)
        val tempview61 = findViewById<KeyboardTextView>(R.id.temp61)
        val tempview62 = findViewById<KeyboardTextView>(R.id.temp62)
        val tempview63 = findViewById<KeyboardTextView>(R.id.temp63)
        val tempview64 = findViewById<KeyboardTextView>(R.id.temp64)
        val tempview65 = findViewById<KeyboardTextView>(R.id.temp65)
        val tempview66 = findViewById<KeyboardTextView>(R.id.temp66)
        val tempview67 = findViewById<KeyboardTextView>(R.id.temp67)
        val tempview68 = findViewById<KeyboardTextView>(R.id.temp68)
        val tempview69 = findViewById<KeyboardTextView>(R.id.temp69)
        val tempview70 = findViewById<KeyboardTextView>(R.id.temp70)
        val tempview71 = findViewById<KeyboardTextView>(R.id.temp71)
        val tempview72 = findViewById<KeyboardTextView>(R.id.temp72)
        val tempview73 = findViewById<KeyboardTextView>(R.id.temp73)

        // Listeners are set before the disabling block below because setting a click listener
        // makes a view clickable again; in the other order the disabled keys would still respond.
        tempview1.setOnClickListener(this)
        tempview2.setOnClickListener(this)
        tempview3.setOnClickListener(this)
        tempview4.setOnClickListener(this)
        tempview5.setOnClickListener(this)
        tempview6.setOnClickListener(this)
        tempview7.setOnClickListener(this)
        tempview8.setOnClickListener(this)
        tempview9.setOnClickListener(this)
        tempview10.setOnClickListener(this)
        tempview11.setOnClickListener(this)
        tempview12.setOnClickListener(this)
        tempview13.setOnClickListener(this)
        tempview14.setOnClickListener(this)
        tempview15.setOnClickListener(this)
        tempview16.setOnClickListener(this)
        tempview17.setOnClickListener(this)
        tempview18.setOnClickListener(this)
        tempview19.setOnClickListener(this)
        tempview20.setOnClickListener(this)
        tempview21.setOnClickListener(this)
        tempview22.setOnClickListener(this)
        tempview23.setOnClickListener(this)
        tempview24.setOnClickListener(this)
        tempview25.setOnClickListener(this)
        tempview26.setOnClickListener(this)
        tempview27.setOnClickListener(this)
        tempview28.setOnClickListener(this)
        tempview29.setOnClickListener(this)
        tempview30.setOnClickListener(this)
        tempview31.setOnClickListener(this)
        tempview32.setOnClickListener(this)
        tempview33.setOnClickListener(this)
        tempview34.setOnClickListener(this)
        tempview35.setOnClickListener(this)
        tempview36.setOnClickListener(this)
        tempview37.setOnClickListener(this)
        tempview38.setOnClickListener(this)
        tempview39.setOnClickListener(this)
        tempview40.setOnClickListener(this)
        tempview41.setOnClickListener(this)
        tempview42.setOnClickListener(this)
        tempview43.setOnClickListener(this)
        tempview44.setOnClickListener(this)
        tempview45.setOnClickListener(this)
        tempview46.setOnClickListener(this)
        tempview47.setOnClickListener(this)
        tempview48.setOnClickListener(this)
        tempview49.setOnClickListener(this)
        tempview50.setOnClickListener(this)
        tempview51.setOnClickListener(this)
        tempview52.setOnClickListener(this)
        tempview53.setOnClickListener(this)
        tempview54.setOnClickListener(this)
        tempview55.setOnClickListener(this)
        tempview56.setOnClickListener(this)
        tempview57.setOnClickListener(this)
        tempview58.setOnClickListener(this)
        tempview59.setOnClickListener(this)
        tempview60.setOnClickListener(this)
        tempview61.setOnClickListener(this)
        tempview62.setOnClickListener(this)
        tempview63.setOnClickListener(this)
        tempview64.setOnClickListener(this)
        tempview65.setOnClickListener(this)
        tempview66.setOnClickListener(this)
        tempview67.setOnClickListener(this)
        tempview68.setOnClickListener(this)
        tempview69.setOnClickListener(this)
        tempview70.setOnClickListener(this)
        tempview71.setOnClickListener(this)
        tempview72.setOnClickListener(this)
        tempview73.setOnClickListener(this)

        // mode picks the keys to disable: 2 disables temp18 and temp19, 1 (the default) adds
        // temp11 to those, and any other value leaves all 73 keys active. Disabling means a grey
        // background, isEnableUse off and isClickable off.
        if (mode == 2) {
            tempview18.setBackgroundResource(R.drawable.gray_rect_corner_bg)
            tempview18.isEnableUse = false
            tempview18.isClickable = false

            tempview19.setBackgroundResource(R.drawable.gray_rect_corner_bg)
            tempview19.isEnableUse = false
            tempview19.isClickable = false
        } else {
            // Reached only when mode is not 2, so with mode 3, for example, neither branch runs.
            if (mode == 1) {
                tempview11.setBackgroundResource(R.drawable.gray_rect_corner_bg)
                tempview11.isEnableUse = false
                tempview11.isClickable = false

                tempview18.setBackgroundResource(R.drawable.gray_rect_corner_bg)
                tempview18.isEnableUse = false
                tempview18.isClickable = false

                tempview19.setBackgroundResource(R.drawable.gray_rect_corner_bg)
                tempview19.isEnableUse = false
                tempview19.isClickable = false
            }
        }

        // Applies the tab chosen before show, now that both panels exist; a showTab call made
        // earlier only stored the value.
        showTab(selectedTab)

        // Full width at the bottom, with the bottom-sheet animation and no dimming.
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            lp.width = ScreenUtils.getScreenWidth()
            window.setWindowAnimations(R.style.btm_dialog_style)
            window.setDimAmount(0f)
            // The window never takes input focus, so focus stays with the window behind it while
            // keys are tapped.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Records tabIndex first, then shows the letter panel for TAB_LETTER and the province panel
     * for any other value, hiding the other one.
     */
    fun showTab(tabIndex: Int) {
        selectedTab = tabIndex
        // Called before onCreate, the unset panel fields throw; the catch logs it and keeps
        // selectedTab, which onCreate applies later.
        try {
            if (tabIndex == TAB_LETTER) {
                llLetter.visibility = View.VISIBLE
                llProvince.visibility = View.GONE
            } else {
                llLetter.visibility = View.GONE
                llProvince.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            LogU.e("还没初始化呢")
        }
    }

    /**
     * The panels showTab takes: onClick passes one of these.
     */
    companion object {

        const val TAB_LETTER = 1
        const val TAB_PROVINCE = 2

    }


    /**
     * Implemented by the host to receive input; the dialog never edits text itself and only
     * reports taps.
     */
    interface TextInputListener {
        /**
         * Gets the tapped key's text, unchanged.
         */
        fun onTextInput(c: CharSequence)

        /**
         * Called on a tap or long press of either clear view; what gets cleared is left to the
         * host.
         */
        fun onClear()

    }
}
