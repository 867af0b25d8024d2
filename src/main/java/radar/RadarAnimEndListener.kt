/*
 * Removes a polygon's entry from the view's animator map once its animation ends.
 */
package radar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.search.carproject.widget.radarview.RadarView

/** Forgets the data's animator once it ends. */
class RadarAnimEndListener(private val animHelper: RadarView.AnimHelper, private val radarData: RadarData) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // RadarData is a plain class with identity equality, so this removes the entry stored for
        // this exact object.
        animHelper.animatorMap.remove(radarData)
    }
}
