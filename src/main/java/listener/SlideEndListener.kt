package listener

import android.view.animation.Animation
import com.search.carproject.widget.AnmiFackBuyView

/**
 * The buy line has floated up: it fades out next.
 */
class SlideEndListener(private val view: AnmiFackBuyView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.mRootView.startAnimation(view.fadeAnimation)
    }
}
