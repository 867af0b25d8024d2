/*
 * Binds a SetBean to one settings row and writes switch changes back to it, so data flows both
 * ways. setBean stores the bean and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both
 * request a rebind. executeBindings then pushes the bean's text, cache size, arrow visibility and
 * switch state into the views. On a full invalidation it also attaches checkedListener, which
 * copies the switch's checked state back into the bean.
 */
package com.search.carproject.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.search.carproject.R;
import com.search.carproject.bean.SetBean;

public class ItemSettingBindingImpl extends ItemSettingBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // tvLine has an id but no binding expression; it takes slot 5 of the bindings array so it
        // can be found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLine, 5);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        // Runs when the switch toggles once executeBindings has attached it; if no bean is set the
        // new state is dropped rather than stored.
        @Override
        public void onChange() {
            // Inverse of bean.switchState
            boolean switchStateBeanSwitchSwitchState = switchToggle.isChecked();
            // bean != null
            boolean beanJavaLangObjectNull = false;
            // bean
            SetBean bean = mBean;


            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {


                bean.setSwitchState(((boolean) (switchStateBeanSwitchSwitchState)));
            }
        }
    };
    /**
     * Bit 0x1 means the bean was replaced and bit 0x2 means a full rebind. Starting at -1 makes
     * hasPendingBindings report true until the constructor's invalidateAll runs. Reads and writes
     * happen under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public ItemSettingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 6 is the number of view slots, indices 0 to 5, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order: 0 root LinearLayout, 1 title, 2 subtitle, 3 icon, 4 switch; slot 5 (tvLine) is
     * not passed to the superclass.
     */
    private ItemSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (Switch) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Init
        this.ivIcon.setTag(null);
        // Tags that mapping relied on are cleared so the views can carry ordinary tags afterwards.
        this.llContainer.setTag(null);
        this.switchToggle.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // Must come last: the first executeBindings then sees bit 0x2 and attaches the switch
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed; 0x2 falls inside the 0x3 mask, so every view refreshes as
                // well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the bean's variable id; any other id returns false so the caller knows it was not
        // taken.
        if (3 == variableId) {
            setBean((com.search.carproject.bean.SetBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setBean(@Nullable com.search.carproject.bean.SetBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so a bean set before the first pass still
            // gets the listener attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setBean during this pass sets a fresh flag and
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanCacheSize = null;
        int showType = 0;
        SetBean bean = mBean;
        String beanText = null;
        boolean beanShowArr = false;
        boolean beanSwitchState = false;
        int beanShowArrVisibleGone = 0;
        boolean beanShowTypeEqualsValue3 = false;
        int beanShowTypeEqualsValue3IvSwitchVisibleGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the defaults apply: null texts, switch unchecked, icon GONE
                // (showArr false), switch GONE (showType 0 is not 3).
                if (bean != null) {
                    // read bean.text
                    beanText = bean.getText();
                    // read bean.cacheSize
                    beanCacheSize = bean.getCacheSize();
                    // read bean.showArr
                    beanShowArr = bean.getShowArr();
                    // read bean.switchState
                    beanSwitchState = bean.getSwitchState();
                    // read bean.showType
                    showType = bean.getShowType();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanShowArr) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read bean.showArr ? View.VISIBLE : View.GONE
            beanShowArrVisibleGone = ((beanShowArr) ? (View.VISIBLE) : (View.GONE));
            // read (bean.showType) == (3)
            beanShowTypeEqualsValue3 = ((showType) == (3));
            if((dirtyFlags & 0x3L) != 0) {
                if(beanShowTypeEqualsValue3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read (3 == bean.showType) ? View.VISIBLE : View.GONE
            beanShowTypeEqualsValue3IvSwitchVisibleGone = ((beanShowTypeEqualsValue3) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.ivIcon.setVisibility(beanShowArrVisibleGone);
            // Runs before setListeners below, so on the first pass the initial checked state is
            // written before checkedListener is attached.
            CompoundButtonBindingAdapter.setChecked(this.switchToggle, beanSwitchState);
            this.switchToggle.setVisibility(beanShowTypeEqualsValue3IvSwitchVisibleGone);
            TextViewBindingAdapter.setText(this.tvTitle, beanText);
            TextViewBindingAdapter.setText(this.tvSubtitle, beanCacheSize);
        }
        // Only a full invalidation reaches this step, so setBean alone never re-registers the
        // listener.
        if ((dirtyFlags & 0x2L) != 0) {

            // Passing a null change listener leaves the inverse-binding listener as the switch's
            // only callback here.
            CompoundButtonBindingAdapter.setListeners(this.switchToggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
    }
}
