/*
 * Binds a layout with no variables. The constructor maps nine views into slots 0 to 8, clears the
 * root ConstraintLayout's tag, and calls invalidateAll. The views, including the EditTextWithBoard
 * in slot 4, are held only as constructor locals, so this binding never writes to them. Its only
 * state is mDirtyFlags, which is pending from construction until executeBindings zeroes it.
 */
package com.search.carproject.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.search.carproject.R;
import com.search.carproject.widget.EditTextWithBoard;

public class ActivityDialogEditVinBindingImpl extends ActivityDialogEditVinBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // IDs fill slots 1 to 8; slot 0 is the root, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remove, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.edit_vin_view, 3);
        sViewsWithIds.put(R.id.ccl_input_device_code, 4);
        sViewsWithIds.put(R.id.edit_vin_view2, 5);
        sViewsWithIds.put(R.id.close, 6);
        sViewsWithIds.put(R.id.iv_scan_plate_vin_code, 7);
        sViewsWithIds.put(R.id.cancel, 8);
    }

    public long mDirtyFlags = -1L;

    public ActivityDialogEditVinBindingImpl(@NonNull View _root, @Nullable DataBindingComponent component) {
        super(component, _root);
        // Nine slots, indices 0 to 8, so the highest ID slot, 8, fits.
        Object[] bindings = mapBindings(component, _root, 9, null, sViewsWithIds);
        TextView cancel = ((TextView) bindings[8]);
        EditTextWithBoard ccl_input_device_code = ((EditTextWithBoard) bindings[4]);
        ImageView close = ((ImageView) bindings[6]);
        ImageView icon = ((ImageView) bindings[2]);
        TextView ivScanPlateVinCode = ((TextView) bindings[7]);
        View remove = ((View) bindings[1]);
        View view = ((View) bindings[3]);
        View view2 = ((View) bindings[5]);
        ConstraintLayout constraintLayout = ((ConstraintLayout) bindings[0]);
        // The root's tag is cleared after lookup, and setRootTag then attaches this binding to the
        // root.
        constraintLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only pending bit this binding uses; hasPendingBindings reports true
            // until it is cleared.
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
        // Returns true for any ID, though nothing is stored.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
