/*
 * Abstract binding type with no bindable variables, which tells ViewDataBinding it observes zero
 * local fields.
 */
package com.search.carproject.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseVmBinding extends ViewDataBinding {

    public ActivityBaseVmBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
