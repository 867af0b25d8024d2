package radar

import android.animation.ValueAnimator
import com.search.carproject.widget.radarview.RadarView

/** Grows the data's values from 0 to their final values as the animator runs. */
class RadarValueUpdateListener(
    private val animHelper: RadarView.AnimHelper,
    private val animator: ValueAnimator,
    private val values: MutableList<Float>,
    private val finalValues: List<Float>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animator.animatedValue as Float
        for (i in values.indices) {
            values[i] = finalValues[i] * fraction
        }
        animHelper.view.redraw()
    }
}
