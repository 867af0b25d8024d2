/*
 * A bold, clickable text view styled as a keyboard key. On press it switches to the main color and
 * a check background, and on release or cancel it returns to the normal key look. The
 * TextClickListener accessors hold nothing: the getter returns null and the setter ignores its
 * argument.
 */
package com.search.carproject.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.search.carproject.R

class KeyboardTextView: AppCompatTextView {
    /**
     * Only this two-argument constructor exists, so the view can be inflated from XML but not
     * built in code from a Context alone.
     */
    constructor(context: Context, attrs: AttributeSet?) :super(context,attrs) {
        this.setClickable(true)
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    /**
     * Defaults to true; setting it false freezes the key's current look.
     */
    var isEnableUse=true

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // isEnableUse only skips the pressed-style swap. The touch still reaches super, so clicks
        // still fire.
        if(isEnableUse){
            when(event?.action){
                MotionEvent.ACTION_DOWN->{
                    this.setTextColor(ContextCompat.getColor(context,R.color.color_main))
                    this.setBackgroundResource(R.drawable.shape_keyboard_key_check_bg)
                }
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL->{
                    this.setTextColor(ContextCompat.getColor(context,R.color.color_text_main))
                    this.setBackgroundResource(R.drawable.shape_keyboard_key_bg)
                }
            }
        }

        // Always passed on, so clicks and press state still work when isEnableUse is false.
        return super.onTouchEvent(event)
    }

    fun getTextClickListener(): TextClickListener? {
        return null
    }

    fun setTextClickListener(textClickListener:TextClickListener?){

    }

    interface TextClickListener{
    }

}
