/*
 * Binding base for a function-button list item: one TextView and the bindable OrderDetailFunBean
 * whose text it shows.
 */
package com.search.carproject.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.search.carproject.bean.OrderDetailFunBean;

public abstract class ItemOrderFunButtonBinding extends ViewDataBinding {

    /**
     * Bean last passed to setFunBean; it may be null.
     */
    @Bindable
    public OrderDetailFunBean mFunBean;

    @NonNull
    public final TextView tvFunButton;

    /**
     * Passing 0 to the base means no observable fields are tracked, so edits to the bean need
     * another setFunBean call to appear.
     */
    public ItemOrderFunButtonBinding(Object _bindingComponent, View _root, TextView tvFunButton) {
        super(_bindingComponent, _root, 0);


        this.tvFunButton = tvFunButton;

    }

    public abstract void setFunBean(@Nullable OrderDetailFunBean funBean);
}
