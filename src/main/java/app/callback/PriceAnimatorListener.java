/*
 * Update listener for the member price animation started by OrderConfigCallback. On each frame it
 * formats the animated float with one decimal, e.g. 22.46 becomes "￥22.5", shrinks the sign and
 * writes the result to mTvVipTotalPrice.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.search.carproject.act.ConfirmOrderActivity;

public final class PriceAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ConfirmOrderActivity activity;

    public PriceAnimatorListener(ConfirmOrderActivity confirmOrderActivity) {
        this.activity = confirmOrderActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // With ofFloat, getAnimatedValue returns a Float, which the %.1f format accepts.
        SpannableString spannableString = new SpannableString(String.format("￥%.1f", valueAnimator.getAnimatedValue()));
        // Only index 0, the "￥" sign, is set to 12dp.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.mTvVipTotalPrice.setText(spannableString);
    }
}
