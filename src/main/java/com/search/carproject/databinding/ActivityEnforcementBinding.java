package com.search.carproject.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.search.carproject.vm.EnforcementVM;

public abstract class ActivityEnforcementBinding extends ViewDataBinding {

    @NonNull
    public final EditText mboundView2;

    @NonNull
    public final EditText mboundView1;

    /**
     * Assign through setVm to get a rebind. The Impl reads the field as mVm.
     */
    @Bindable
    public EnforcementVM mVm;

    public ActivityEnforcementBinding(Object _bindingComponent, View _root, EditText firstEdit,
            EditText secondEdit) {
        // Two local field ids, 0 and 1, are reserved for observing vm's fields.
        super(_bindingComponent, _root, 2);
        // The Impl passes bindings[2] first and bindings[1] second, and reads them by slot.
        this.mboundView2 = firstEdit;
        this.mboundView1 = secondEdit;
    }

    public abstract void setVm(@Nullable EnforcementVM vm);
}
