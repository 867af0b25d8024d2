/*
 * Animation.AnimationListener whose three callbacks do nothing, usable wherever a listener is
 * required but start, end and repeat need no reaction.
 */
package app.callback;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
