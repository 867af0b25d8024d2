/*
 * Fills the order-detail views from an OrderDetailBean.Data. tvTitle gets vinShow, tvSubtitle gets
 * brand.car_name, and the Group in slot 3 is hidden when the car name is null. setData marks bit
 * 0x1 and invalidateAll marks bit 0x2; executeBindings handles both under mask 0x3, so any change
 * rereads every value and rewrites all three views. The data object is not observed, so later
 * edits to it appear only after another setData or invalidateAll.
 */
package com.search.carproject.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.search.carproject.R;
import com.search.carproject.bean.OrderDetailBean;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding{

    /**
     * Places 12 views by id in slots 4 to 15 of the 16-slot array. The constructor takes the cover
     * from slot 5 and the lists from slots 15 and 7, while slots 0 to 3 are the tagged root, the
     * two texts and the Group.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_7f080559, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.view_7f08055a, 6);
        sViewsWithIds.put(R.id.rv_second, 7);
        sViewsWithIds.put(R.id.view_7f080566, 8);
        sViewsWithIds.put(R.id.view_7f080357, 9);
        sViewsWithIds.put(R.id.view_7f08033f, 10);
        sViewsWithIds.put(R.id.view_7f080341, 11);
        sViewsWithIds.put(R.id.view_7f080340, 12);
        sViewsWithIds.put(R.id.view_7f080344, 13);
        sViewsWithIds.put(R.id.view_7f080558, 14);
        sViewsWithIds.put(R.id.rv_first, 15);
    }
    /**
     * ConstraintLayout Group, so setting its visibility shows or hides all of its referenced views
     * together.
     */
    @NonNull
    public final Group mboundView3;

    public ActivityOrderDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    /**
     * Slot 2 becomes tvTitle and slot 1 becomes tvSubtitle. Their tags and the Group's tag are
     * cleared before invalidateAll schedules the first pass.
     */
    private ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (Group) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
            
            invalidateAll();
    }

    /**
     * 0x2 falls inside mask 0x3, so a full invalidation takes the same path as new data.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((OrderDetailBean.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean, marks bit 0x1, notifies property 3 and schedules a rebind.
     */
    @Override
    public final void setData(@Nullable OrderDetailBean.Data data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No fields were registered, so there is nothing to react to.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Null data or a null brand leaves every string null. The car name then counts as missing, so
     * the Group goes GONE and the affected text views are cleared. Example: a brand with a null
     * car_name and a vinShow present gives a title showing the VIN, an empty subtitle and a GONE
     * Group.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataBrandCarName = null;
        String dataVinShow = null;
        OrderDetailBean.Data data = mData;
        int BooleantrueViewGONEViewVISIBLE = 0;
        java.lang.Boolean Boolean = false;
        OrderDetailBean.Data.Brand dataBrand = null;
        String dataBrandGetCarName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.brand
                    dataBrand = data.getBrand();
                    // read data.vinShow
                    dataVinShow = data.getVinShow();
                }


                if ((dirtyFlags & 0x3L) != 0) {



                        // getCar_name is read twice into two locals holding the same value; one
                        // feeds the subtitle and the other feeds the null test.
                        if (dataBrand != null) {
                            // read data.brand.car_name
                            dataBrandCarName = dataBrand.getCar_name();
                            // read data.brand.getCar_name()
                            dataBrandGetCarName = dataBrand.getCar_name();
                        }

                        // read data.brand.getCar_name() == null
                        Boolean = (dataBrandGetCarName) == (null);
                    if((dirtyFlags & 0x3L) != 0) {
                        if(Boolean) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }


                        // read data.brand.getCar_name() == null ? View.GONE : View.VISIBLE
                        BooleantrueViewGONEViewVISIBLE = ((Boolean) ? (View.GONE) : (View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView3.setVisibility(BooleantrueViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvTitle, dataVinShow);
            TextViewBindingAdapter.setText(this.tvSubtitle, dataBrandCarName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.brand.getCar_name() == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): data.brand.getCar_name() == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
