/*
 * Binding base for the order-detail screen. It exposes the cover image, two lists and two text
 * views, plus the bindable OrderDetailBean.Data that ActivityOrderDetailBindingImpl turns into
 * view state.
 */
package com.search.carproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.search.carproject.bean.OrderDetailBean;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {

    @Bindable
    public OrderDetailBean.Data mData;

    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final RecyclerView rvFirst;
    @NonNull
    public final RecyclerView rvSecond;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;

    /**
     * Stores the views already cast by the subclass. Passing 0 to the base means no observable
     * fields are tracked here.
     */
    public ActivityOrderDetailBinding(Object _bindingComponent, View _root, ImageView ivCover, RecyclerView rvFirst, RecyclerView rvSecond, TextView tvTitle, TextView tvSubtitle) {
        super(_bindingComponent, _root, 0);


        this.ivCover = ivCover;
        this.rvFirst = rvFirst;
        this.rvSecond = rvSecond;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;

    }

    /**
     * Implemented to store the data and schedule a rebind.
     */
    public abstract void setData(@Nullable OrderDetailBean.Data data);
}
