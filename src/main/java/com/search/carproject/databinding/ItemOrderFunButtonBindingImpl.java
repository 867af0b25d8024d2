/*
 * Copies OrderDetailFunBean.getText() into tvFunButton. setFunBean marks bit 0x1 and invalidateAll
 * marks bit 0x2, and executeBindings handles both under mask 0x3 by reading the text from the
 * current bean. The bean itself is not observed, so changes made to it appear only after
 * setFunBean or invalidateAll runs again.
 */
package com.search.carproject.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.search.carproject.bean.OrderDetailFunBean;

public class ItemOrderFunButtonBindingImpl extends ItemOrderFunButtonBinding{

    public ItemOrderFunButtonBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    /**
     * Slot 1 of the 2-slot array becomes tvFunButton; its tag and the root's tag are cleared
     * before the first pass is scheduled.
     */
    private ItemOrderFunButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvFunButton.setTag(null);
        setRootTag(root);
            
            invalidateAll();
    }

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

    /**
     * Only id 3 is accepted and is passed to setFunBean; other ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setFunBean((OrderDetailFunBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean, marks bit 0x1, notifies property 3 and schedules a rebind.
     */
    @Override
    public final void setFunBean(@Nullable OrderDetailFunBean funBean) {
        this.mFunBean = funBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A null bean leaves funBeanText null, which clears the label. For example, setFunBean(null)
     * after a bean that had text leaves the button empty.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailFunBean funBean = mFunBean;
        String funBeanText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (funBean != null) {
                    // read funBean.text
                    funBeanText = funBean.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvFunButton, funBeanText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): funBean
        flag 1 (0x2L): null
    flag mapping end*/
}
