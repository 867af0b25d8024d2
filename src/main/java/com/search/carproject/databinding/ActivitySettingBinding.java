/*
 * Binding base for the settings screen. It holds the action button and the settings list, with no
 * bindable variable declared.
 */
package com.search.carproject.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAction;
    @NonNull
    public final RecyclerView rvSettings;

    /**
     * Keeps the views cast by ActivitySettingBindingImpl. Passing 0 to the base means no
     * observable fields are tracked.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, Button btnAction, RecyclerView rvSettings) {
        super(_bindingComponent, _root, 0);


        this.btnAction = btnAction;
        this.rvSettings = rvSettings;

    }

}
