/*
 * Connects an EnforcementVM to the enforcement screen. Two EditTexts mirror vm.hintText and
 * vm.contentText in both directions, and a TextView is hidden while vm.enabled is true. Each
 * change is recorded as a bit in mDirtyFlags, whether it comes from setVm, from invalidateAll, or
 * from an ObservableField callback routed through onFieldChange. requestRebind then leads to
 * executeBindings, which takes and clears the bits and updates only the views whose bits are set.
 * The two InverseBindingListener fields carry typed text back into the view model; they are
 * attached to the EditTexts on any pass where bit 0x8 is set, which invalidateAll produces.
 */
package com.search.carproject.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.search.carproject.R;
import com.search.carproject.vm.EnforcementVM;

public class ActivityEnforcementBindingImpl extends ActivityEnforcementBinding{

    /**
     * Maps view ids to slots of the array filled by mapBindings. Slots 0 to 3 are the tagged root,
     * the two EditTexts and the bound TextView, so these ids take slots 4 to 17, which matches the
     * count of 18 passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_7f0801b9, 4);
        sViewsWithIds.put(R.id.view_7f080370, 5);
        sViewsWithIds.put(R.id.view_7f0805bb, 6);
        sViewsWithIds.put(R.id.view_7f08034a, 7);
        sViewsWithIds.put(R.id.view_7f0805b6, 8);
        sViewsWithIds.put(R.id.view_7f080341, 9);
        sViewsWithIds.put(R.id.view_7f080367, 10);
        sViewsWithIds.put(R.id.view_7f0805b7, 11);
        sViewsWithIds.put(R.id.view_7f080517, 12);
        sViewsWithIds.put(R.id.view_7f08009d, 13);
        sViewsWithIds.put(R.id.status_third, 14);
        sViewsWithIds.put(R.id.view6, 15);
        sViewsWithIds.put(R.id.content, 16);
        sViewsWithIds.put(R.id.btn_close, 17);
    }
    /**
     * TextView from slot 3. It is VISIBLE when vm.enabled is false or no view model is set, and
     * GONE when vm.enabled is true.
     */
    @NonNull
    public final TextView mboundView3;
    /**
     * Runs when the text of mboundView1 changes and copies that text into vm.hintText. It does
     * nothing when no view model is set or its hintText field is null.
     */
    public InverseBindingListener etRightwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.hintText.get()
            //         is vm.hintText.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // vm.hintText
            ObservableField<String> vmHintText = null;
            // vm.hintText != null
            boolean vmHintTextJavaLangObjectNull = false;
            // vm
            EnforcementVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNotNull = false;



            vmJavaLangObjectNotNull = (vm) != (null);
            if (vmJavaLangObjectNotNull) {


                vmHintText = vm.hintText;

                vmHintTextJavaLangObjectNull = (vmHintText) != (null);
                if (vmHintTextJavaLangObjectNull) {




                    // Setting the field notifies the registration made in executeBindings, so
                    // onChangeVmHintText marks bit 0x1 and a later pass writes the value back.
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged, which stops the round trip from repeating.
                    vmHintText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same inverse path as the listener above, but it copies mboundView2's text into
     * vm.contentText, whose change then comes back through bit 0x2.
     */
    public InverseBindingListener etRightwordandroidTextAttrChanged2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.contentText.get()
            //         is vm.contentText.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // vm != null
            boolean vmJavaLangObjectNotNull = false;
            // vm
            EnforcementVM vm = mVm;
            // vm.contentText
            ObservableField<String> vmContentText = null;
            // vm.contentText != null
            boolean vmContentTextJavaLangObjectNull = false;



            vmJavaLangObjectNotNull = (vm) != (null);
            if (vmJavaLangObjectNotNull) {


                vmContentText = vm.contentText;

                vmContentTextJavaLangObjectNull = (vmContentText) != (null);
                if (vmContentTextJavaLangObjectNull) {




                    vmContentText.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings scans the inflated root into an 18-slot array, using sViewsWithIds to place
     * views by id, and passes it to the private constructor.
     */
    public ActivityEnforcementBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    /**
     * Hands slots 2 and 1 to the parent as its EditTexts and clears the tags that guided the
     * mapping. invalidateAll then makes the first executeBindings set the text, the visibility and
     * the watchers.
     */
    private ActivityEnforcementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            );
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
            
            invalidateAll();
    }

    /**
     * Replaces all flags with 0x8 alone. That bit passes every mask in executeBindings (0xc, 0xd,
     * 0xe), so every view is refreshed, and it is the only bit that attaches the text watchers.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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

    /**
     * Only variable id 3 is accepted; the object goes to setVm, and the cast throws if it is not
     * an EnforcementVM. Any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setVm((EnforcementVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model, marks bit 0x4 so every vm-derived value is reread, and notifies
     * property 3 before scheduling a rebind. The old model's fields stay registered until
     * executeBindings calls updateRegistration with the new ones.
     */
    @Override
    public final void setVm(@Nullable EnforcementVM vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Local ids 0 and 1 are the registrations made in executeBindings for hintText and
     * contentText; any other id is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmHintText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmContentText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports from set, marks bit 0x2.
     * Returning true tells the base class a rebind is needed.
     */
    private boolean onChangeVmContentText(ObservableField<String> VmContentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHintText(ObservableField<String> VmHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so changes made during the pass land in the
     * next one. Mask 0xc covers enabled, 0xd covers hintText and 0xe covers contentText. For
     * example, setVm alone gives 0x4, which passes all three masks but not 0x8, so text and
     * visibility update while the watchers are not reattached.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmHintTextGet = null;
        int vmEnabledViewGONEViewVISIBLE = 0;
        String vmContentTextGet = null;
        EnforcementVM vm = mVm;
        boolean vmEnabled = false;
        ObservableField<String> vmHintText = null;
        ObservableField<String> vmContentText = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xcL) != 0) {
                        if (vm != null) {
                            // read vm.enabled
                            vmEnabled = vm.enabled;
                        }
                    if((dirtyFlags & 0xcL) != 0) {
                        if(vmEnabled) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read vm.enabled ? View.GONE : View.VISIBLE
                        vmEnabledViewGONEViewVISIBLE = ((vmEnabled) ? (View.GONE) : (View.VISIBLE));
                }


                if ((dirtyFlags & 0xdL) != 0) {


                            if (vm != null) {
                                // read vm.hintText
                                vmHintText = vm.hintText;
                            }
                            // Registers vmHintText as local field 0 and replaces any earlier
                            // field, so only the current model's changes reach onFieldChange.
                            // Passing null removes the registration.
                            updateRegistration(0, vmHintText);


                            if (vmHintText != null) {
                                // read vm.hintText.get()
                                vmHintTextGet = vmHintText.get();
                            }
                }


                if ((dirtyFlags & 0xeL) != 0) {


                            if (vm != null) {
                                // read vm.contentText
                                vmContentText = vm.contentText;
                            }
                            // Registers contentText as local field 1 in the same way, tying it to
                            // onChangeVmContentText.
                            updateRegistration(1, vmContentText);


                            if (vmContentText != null) {
                                // read vm.contentText.get()
                                vmContentTextGet = vmContentText.get();
                            }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, vmHintTextGet);
        }
        // Bit 0x8 is set only by invalidateAll and by the all-ones start value. The watchers
        // therefore stay in place across ordinary updates.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etRightwordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etRightwordandroidTextAttrChanged2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, vmContentTextGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView3.setVisibility(vmEnabledViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.hintText
        flag 1 (0x2L): vm.contentText
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.enabled ? View.GONE : View.VISIBLE
        flag 5 (0x20L): vm.enabled ? View.GONE : View.VISIBLE
    flag mapping end*/
}
