/*
 * Binds a layout with no variables. The constructor maps six views into slots, clears the root
 * ConstraintLayout's tag, and calls invalidateAll. Each view reference lives only as a constructor
 * local. executeBindings only zeroes mDirtyFlags, so the binding's whole state is one pending flag
 * that the first rebind clears.
 */
package com.search.carproject.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.search.carproject.R;

public class ActivityBattoryBindingImpl extends ActivityBattoryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // IDs fill slots 1 to 5; slot 0 is the root ConstraintLayout, found by its tag rather than
        // by an ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.battery_left, 1);
        sViewsWithIds.put(R.id.battery_rl, 2);
        sViewsWithIds.put(R.id.battery_right, 3);
        sViewsWithIds.put(R.id.tv_system_msg, 4);
        sViewsWithIds.put(R.id.recycler_list, 5);
    }

    public long mDirtyFlags = -1L;

    public ActivityBattoryBindingImpl(@NonNull View _root, @Nullable DataBindingComponent component) {
        super(component, _root);
        // Six slots, indices 0 to 5, matching the highest slot used above plus the root.
        Object[] bindings = mapBindings(component, _root, 6, null, sViewsWithIds);
        ImageView batteryLeft = ((ImageView) bindings[1]);
        ImageView batteryRight = ((ImageView) bindings[3]);
        RelativeLayout batteryRl = ((RelativeLayout) bindings[2]);
        RecyclerView recyclerList = ((RecyclerView) bindings[5]);
        TextView tvSystemMsg = ((TextView) bindings[4]);
        ConstraintLayout constraintLayout = ((ConstraintLayout) bindings[0]);
        // The root's tag is cleared once it has been found, and setRootTag then tags the root with
        // this binding.
        constraintLayout.setTag(null);
        setRootTag(_root);
        // Starts with bit 1 pending, so hasPendingBindings is true until the first
        // executeBindings.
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
        // Every ID is accepted with true, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on data here, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
