/*
 * Binding base for a settings list row: an icon, a container, a toggle switch, two text views and
 * a bindable SetBean.
 */
package com.search.carproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.search.carproject.bean.SetBean;

public abstract class ItemSettingBinding extends ViewDataBinding {

    /**
     * Row bean passed to setBean, read by the subclass.
     */
    @Bindable
    public SetBean mBean;

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final Switch switchToggle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;

    /**
     * Views arrive already cast from the subclass, and the 0 passed to the base means nothing here
     * is observed.
     */
    public ItemSettingBinding(Object _bindingComponent, View _root, ImageView ivIcon, LinearLayout llContainer, Switch switchToggle, TextView tvTitle, TextView tvSubtitle) {
        super(_bindingComponent, _root, 0);


        this.ivIcon = ivIcon;
        this.llContainer = llContainer;
        this.switchToggle = switchToggle;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;

    }

    /**
     * Implemented to store the bean and schedule a rebind.
     */
    public abstract void setBean(@Nullable SetBean bean);
}
