/*
 * Binds one String variable to a single TextView. setText stores the value, sets dirty bit 1 and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings takes the bits under the lock
 * and writes the text when either bit is set. The other nine views are mapped only as constructor
 * locals and are never updated.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.search.carproject.R;

public class ActivityBreakRuleResuleBindingImpl extends ActivityBreakRuleResuleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // IDs fill slots 2 to 9; slot 0 (the root) and slot 1 (textView) are found by tag, and
        // their tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view5, 2);
        sViewsWithIds.put(R.id.image_view8, 3);
        sViewsWithIds.put(R.id.imgeview4, 4);
        sViewsWithIds.put(R.id.image_view7, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.image_view6, 7);
        sViewsWithIds.put(R.id.canale, 8);
        sViewsWithIds.put(R.id.tv_result_system_msg, 9);
    }

    @NonNull
    public final TextView textView;
    // dirty flag
    public long mDirtyFlags = -1L;

    public ActivityBreakRuleResuleBindingImpl(@NonNull View _root, @Nullable DataBindingComponent component) {
        super(component, _root);
        // Ten slots, 0 to 9: the root, the bound TextView, and the eight views with IDs.
        Object[] bindings = mapBindings(component, _root, 10, null, sViewsWithIds);
        ImageView canale = ((ImageView) bindings[8]);
        ImageView imageView5 = ((ImageView) bindings[2]);
        TextView imageView6 = ((TextView) bindings[7]);
        TextView imageView7 = ((TextView) bindings[5]);
        TextView imageView8 = ((TextView) bindings[3]);
        TextView imgeview4 = ((TextView) bindings[4]);
        TextView time = ((TextView) bindings[6]);
        TextView tvSystemMsg = ((TextView) bindings[9]);
        ConstraintLayout constraintLayout = ((ConstraintLayout) bindings[0]);
        constraintLayout.setTag(null);
        // Only this view is kept in a field, because it is the only one executeBindings writes.
        textView = ((TextView) bindings[1]);
        textView.setTag(null);
        setRootTag(_root);
        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; it falls inside mask 0x3, so the first pass writes
            // the text, which is null until setText is called.
            mDirtyFlags = 2L;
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
        // Variable ID 2 is text, the same ID passed to notifyPropertyChanged; any other ID returns
        // false.
        if (2 == variableId) {
            setText((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            // Bit 1 marks a new text value. For example, setText("A") leaves the flags at 1, and 1
            // & 0x3 is nonzero, so the next pass writes "A".
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setText arriving during the
            // pass triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // 0x3 matches either a new text (1) or a full invalidation (2); otherwise the view is left
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
