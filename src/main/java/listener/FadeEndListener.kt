package listener

import android.view.View
import android.view.animation.Animation
import com.search.carproject.widget.AnmiFackBuyView

/**
 * The buy line has faded out: it is hidden and the next one comes 5 s later, as the first did.
 */
class FadeEndListener(private val view: AnmiFackBuyView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.mRootView.visibility = View.INVISIBLE
        view.mHandler.sendEmptyMessageDelayed(1, 5000)
    }
}
