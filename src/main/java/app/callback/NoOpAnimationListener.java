/*
 * Implements Animation.AnimationListener with all three callbacks empty, so it can be passed
 * wherever a listener is required and nothing should happen.
 */
package app.callback;

import android.view.animation.Animation;

public final class NoOpAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
