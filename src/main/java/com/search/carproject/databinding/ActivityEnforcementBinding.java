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
    public final EditText firstEdit;

    @NonNull
    public final EditText secondEdit;

    /**
     * Assign through setVm to get a rebind.
     */
    @Bindable
    public EnforcementVM vm;

    public ActivityEnforcementBinding(Object _bindingComponent, View _root, EditText firstEdit,
            EditText secondEdit) {
        // Two local field ids, 0 and 1, are reserved for observing vm's fields.
        super(_bindingComponent, _root, 2);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
    }

    public abstract void setVm(@Nullable EnforcementVM vm);
}
