package style

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Gives a rating label its colours: the text colour and the background drawable.
 */
fun applyTextStyle(@ColorRes textColor: Int, view: TextView, @DrawableRes background: Int) {
    view.setTextColor(ContextCompat.getColor(view.context, textColor))
    view.setBackgroundResource(background)
}
