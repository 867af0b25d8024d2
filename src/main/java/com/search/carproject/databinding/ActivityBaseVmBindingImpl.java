/*
 * Binds a layout that has no variables or expressions. The constructor maps six views into slots,
 * clears the tags of the two untagged-by-ID views, and calls invalidateAll. mDirtyFlags starts at
 * -1 and invalidateAll sets it to 1, so hasPendingBindings stays true until executeBindings zeroes
 * it. No view is ever written after construction.
 */
package com.search.carproject.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.search.carproject.R;
import com.search.carproject.widget.TitleBar;

public class ActivityBaseVmBindingImpl extends ActivityBaseVmBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // IDs fill slots 2 to 5; slots 0 and 1 are the LinearLayout and FrameLayout found by tag,
        // whose tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_state_bar_height, 2);
        sViewsWithIds.put(R.id.status_view2, 3);
        sViewsWithIds.put(R.id.tb_base_title, 4);
        sViewsWithIds.put(R.id.fl_container, 5);
    }

    public long mDirtyFlags = -1L;

    public ActivityBaseVmBindingImpl(@NonNull View _root, @Nullable DataBindingComponent component) {
        super(component, _root);
        // Six slots, indices 0 to 5; every view is held only in a constructor local, so the casts
        // just check each view's type.
        Object[] bindings = mapBindings(component, _root, 6, null, sViewsWithIds);
        View baseStatusView = ((View) bindings[2]);
        FrameLayout container = ((FrameLayout) bindings[5]);
        TitleBar titleBar = ((TitleBar) bindings[4]);
        View statusView2 = ((View) bindings[3]);
        LinearLayout linearLayout = ((LinearLayout) bindings[0]);
        linearLayout.setTag(null);
        FrameLayout frameLayout = ((FrameLayout) bindings[1]);
        frameLayout.setTag(null);
        setRootTag(_root);
        // Sets the single pending bit and requests a rebind, so the first pass only clears the
        // flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any ID even though no variable is stored.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind just clears every pending bit,
            // which makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
