/*
 * Abstract binding type with no bindable variables, which passes zero observed local fields to
 * ViewDataBinding.
 */
package com.search.carproject.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDialogEditVinBinding extends ViewDataBinding {

    public ActivityDialogEditVinBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
