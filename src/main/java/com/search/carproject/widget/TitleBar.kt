/*
 * Builds a horizontal bar from four child views created in init: a back arrow, a title that takes
 * the remaining width, and a right text and right image. The right views stay GONE until their
 * setters give them content. Screens change the colour type, back icon and right content through
 * the setters after construction, and one listener serves both right views.
 */
package com.search.carproject.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.search.carproject.R

/**
 * The screens' title bar: a back arrow that closes the screen, the title, and an optional right
 * text or image with its own click listener. Colour type 2 is the light bar with dark text.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val backView = ImageView(context)
    private val titleView = TextView(context)
    private val rightTextView = TextView(context)
    private val rightImageView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The bar is at least 48dp tall, and the back arrow and right image are 44dp squares.
        minimumHeight = SizeUtils.dp2px(48f)
        val size = SizeUtils.dp2px(44f)
        backView.setImageResource(R.drawable.ic_title_back)
        backView.scaleType = ImageView.ScaleType.CENTER
        // Closes the screen only when the bar sits in an Activity. In any other context, the tap
        // does nothing.
        backView.setOnClickListener { (context as? Activity)?.finish() }
        addView(backView, LayoutParams(size, size))
        titleView.gravity = Gravity.CENTER
        titleView.textSize = 17f
        // Width 0 with weight 1 gives the title all the space that the other children leave.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        rightTextView.visibility = View.GONE
        rightTextView.id = R.id.tv_view_text // the id a screen's click handler compares (CarHistoryInfoActivity: "VIN?")
        addView(rightTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        rightImageView.visibility = View.GONE
        addView(rightImageView, LayoutParams(size, size))
        // Type 1 is the look until a screen calls setTitleBarColorType.
        setTitleBarColorType(1)
    }

    fun setTitleText(title: String?) {
        titleView.text = title
    }

    /** 1: the app's colour with white text; 2: white with dark text. */
    fun setTitleBarColorType(type: Int) {
        // Any value other than 2 gives the type 1 look.
        if (type == 2) {
            setBackgroundColor(Color.WHITE)
            titleView.setTextColor(ContextCompat.getColor(context, R.color.color_text_main))
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_main))
            titleView.setTextColor(Color.WHITE)
        }
        // The right text copies the title's colour, so each type recolours both.
        rightTextView.setTextColor(titleView.currentTextColor)
    }

    fun setTitleBackgroundColor(colorRes: Int) {
        // Takes a colour resource id rather than a colour value, and leaves the text colours
        // unchanged.
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    /** 0 hides the back arrow. */
    fun setLeftBackRes(res: Int) {
        if (res == 0) {
            // INVISIBLE keeps the arrow's 44dp slot, so the title does not shift left.
            backView.visibility = View.INVISIBLE
        } else {
            backView.setImageResource(res)
            backView.visibility = View.VISIBLE
        }
    }

    fun setRightTitleText(text: String?) {
        rightTextView.text = text
        // The text is shown even when it is null, and nothing here hides it again.
        rightTextView.visibility = View.VISIBLE
    }

    fun setRightImageRes(res: Int) {
        rightImageView.setImageResource(res)
        // The image is shown alongside the right text if both are set.
        rightImageView.visibility = View.VISIBLE
    }

    fun setRightClickListener(listener: OnClickListener?) {
        // The same listener gets taps on either view. The text view's id tells the two apart.
        rightTextView.setOnClickListener(listener)
        rightImageView.setOnClickListener(listener)
    }
}
