/*
 * Abstract binding holding the three EditTexts and a bindable BreakRuleVM. The Impl subclass fills
 * the EditTexts from the constructor's slots and implements setVm to store the vm and schedule a
 * rebind.
 */
package com.search.carproject.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.search.carproject.vm.BreakRuleVM;

public abstract class ActivityBreakRuleBinding extends ViewDataBinding {

    @NonNull
    public final EditText firstEdit;

    @NonNull
    public final EditText secondEdit;

    @NonNull
    public final EditText thirdEdit;

    /**
     * Assign through setVm so the Impl marks its dirty bit and rebinds; a direct write is not seen
     * until something else triggers a rebind.
     */
    @Bindable
    public BreakRuleVM vm;

    public ActivityBreakRuleBinding(Object _bindingComponent, View _root, EditText firstEdit,
            EditText secondEdit, EditText thirdEdit) {
        // Three observed local fields, matching the Impl's updateRegistration slots 0 to 2 for
        // vm.hint, vm.title and vm.content.
        super(_bindingComponent, _root, 3);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
    }

    public abstract void setVm(@Nullable BreakRuleVM vm);
}
