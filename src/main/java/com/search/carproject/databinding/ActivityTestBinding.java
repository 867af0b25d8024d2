/*
 * Binding base for a layout with no bound variables and no exposed views.
 */
package com.search.carproject.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTestBinding extends ViewDataBinding {

    public ActivityTestBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);


    }

}
