/*
 * Binding base for a list item that shows one string, held in the bindable mText.
 */
package com.search.carproject.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemOrderDetailBinding extends ViewDataBinding {

    @Bindable
    public String mText;

    public ItemOrderDetailBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);


    }

    /**
     * Implemented to store the string and schedule a rebind.
     */
    public abstract void setText(@Nullable String text);
}
