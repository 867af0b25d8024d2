package com.search.carproject.util;

import android.transition.TransitionManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Changes constraints of a ConstraintLayout's children in code:
 * {@code new ConstraintSetUtil(layout).begin().Top_toBottomOf(view, anchor).commit()}.
 */
public class ConstraintSetUtil {

    private final ConstraintLayout layout;

    public ConstraintSetUtil(ConstraintLayout layout) {
        this.layout = layout;
    }

    /** Starts from the layout's current constraints. */
    public ConstraintBuilder begin() {
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        return new ConstraintBuilder(set);
    }

    /** As begin(), and the change is animated when committed. */
    public ConstraintBuilder beginWithAnim() {
        TransitionManager.beginDelayedTransition(layout);
        return begin();
    }

    public class ConstraintBuilder {
        private final ConstraintSet set;

        ConstraintBuilder(ConstraintSet set) {
            this.set = set;
        }

        /** Connects the top of viewId to the bottom of anchorId. */
        public ConstraintBuilder Top_toBottomOf(int viewId, int anchorId) {
            set.connect(viewId, ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM);
            return this;
        }

        public void commit() {
            set.applyTo(layout);
        }
    }
}
