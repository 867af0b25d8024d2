/*
 * Abstract binding with one bindable String, text, and no observed fields; the subclass must
 * implement setText to store the value and schedule a rebind.
 */
package com.search.carproject.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBreakRuleResuleBinding extends ViewDataBinding {

    @Bindable
    public String text;

    public ActivityBreakRuleResuleBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setText(@Nullable String text);
}
