// Stand-in for Android-PickerView's base picker view (the library is not served): a panel that
// slides up from the bottom over a dimmed layer added to the activity's content view; a tap on
// the dimmed part closes it. Callers show it by adding rootView to options.decorView and starting
// inAnimation on contentContainer.
package popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class BasePopup {

    public final Options options = new Options();
    public final ViewGroup rootView;
    public final ViewGroup contentContainer;
    public final Animation inAnimation;
    public boolean showing;

    public BasePopup(Activity activity) {
        options.decorView = activity.findViewById(android.R.id.content);
        rootView = new FrameLayout(activity);
        rootView.setBackgroundColor(0x80000000);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnClickListener(v -> dismiss());
        contentContainer = new LinearLayout(activity);
        ((LinearLayout) contentContainer).setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(0xFFFFFFFF);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnimation.setDuration(250);
    }

    public void dismiss() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    /** Where the picker is shown. */
    public static class Options {
        public ViewGroup decorView;
    }
}
