/*
 * Shows btnAction only while SPUtils.INSTANCE.getAppIsLogin() returns true; that is the one value
 * this binding computes. The login state is read only when executeBindings sees bit 0x2, which
 * invalidateAll sets. A later change in login state therefore appears only after another
 * invalidateAll.
 */
package com.search.carproject.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.search.carproject.R;
import com.search.carproject.util.SPUtils;
import com.search.carproject.vm.SettingVM;

public class ActivitySettingBindingImpl extends ActivitySettingBinding{

    /**
     * Only the list is mapped by id, into slot 2 of the 3-slot array. Slot 0 is the root and slot
     * 1 is the tagged button.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_settings, 2);
    }

    public ActivitySettingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    /**
     * Clears the button's and root's mapping tags, then invalidateAll schedules the first
     * visibility check.
     */
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.btnAction.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
            
            invalidateAll();
    }

    /**
     * 0x2 is the only bit executeBindings tests.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        if (3 == variableId) {
            SettingVM vm = (SettingVM) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Nothing is registered, so field changes never trigger a rebind here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: logged in gives VISIBLE; logged out gives GONE, which also removes the button's
     * space from the layout.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean SPUtilsGetAppIsLogin = false;
        int SPUtilsGetAppIsLoginViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x2L) != 0) {





                        // Reads shared login state directly rather than a bound variable, so
                        // nothing tells this binding when that state changes.
                        SPUtilsGetAppIsLogin = SPUtils.INSTANCE.getAppIsLogin();
                    if((dirtyFlags & 0x2L) != 0) {
                        if(SPUtilsGetAppIsLogin) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }


                        // read SPUtils.INSTANCE.getAppIsLogin() ? View.VISIBLE : View.GONE
                        SPUtilsGetAppIsLoginViewVISIBLEViewGONE = ((SPUtilsGetAppIsLogin) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAction.setVisibility(SPUtilsGetAppIsLoginViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
        flag 2 (0x4L): SPUtils.INSTANCE.getAppIsLogin() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): SPUtils.INSTANCE.getAppIsLogin() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
