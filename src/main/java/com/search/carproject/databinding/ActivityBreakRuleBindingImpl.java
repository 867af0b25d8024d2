/*
 * Two-way binds a BreakRuleVM to three EditTexts and one TextView's visibility. setVm and the
 * ObservableField callbacks set bits in mDirtyFlags: 1 for hint, 2 for title, 4 for content, 8 for
 * a new vm, and 16 for a full invalidation. executeBindings takes those bits under the lock and
 * rereads and re-registers only the fields whose mask matches. It then writes title to firstEdit,
 * content to secondEdit and hint to thirdEdit. The three inner listeners copy user edits back into
 * the same fields.
 */
package com.search.carproject.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.search.carproject.R;
import com.search.carproject.vm.BreakRuleVM;

public class ActivityBreakRuleBindingImpl extends ActivityBreakRuleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // IDs fill slots 5 to 22; slots 0 to 4 are the root, the three EditTexts and mboundView4,
        // found by tag, and their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suka, 5);
        sViewsWithIds.put(R.id.num_book, 6);
        sViewsWithIds.put(R.id.hint, 7);
        sViewsWithIds.put(R.id.title_replenish, 8);
        sViewsWithIds.put(R.id.num_ple, 9);
        sViewsWithIds.put(R.id.view3, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.num_ida, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.view4, 14);
        sViewsWithIds.put(R.id.status_view, 15);
        sViewsWithIds.put(R.id.view5, 16);
        sViewsWithIds.put(R.id.info, 17);
        sViewsWithIds.put(R.id.addprovere, 18);
        sViewsWithIds.put(R.id.status_third, 19);
        sViewsWithIds.put(R.id.view6, 20);
        sViewsWithIds.put(R.id.content, 21);
        sViewsWithIds.put(R.id.btn_close, 22);
    }

    @NonNull
    public final TextView mboundView4;
    /**
     * Each listener copies its EditText's text back into the matching vm field; they are attached
     * in executeBindings only when bit 16 is set.
     */
    public ActivityBreakRuleBindingImpl.FirstTextListener firstTextListener = new ActivityBreakRuleBindingImpl.FirstTextListener();
    public ActivityBreakRuleBindingImpl.SecondTextListener secondTextListener = new ActivityBreakRuleBindingImpl.SecondTextListener();
    public ActivityBreakRuleBindingImpl.ThirdTextListener thirdTextListener = new ActivityBreakRuleBindingImpl.ThirdTextListener();
    // dirty flag
    public long mDirtyFlags = -1L;

    public ActivityBreakRuleBindingImpl(@NonNull View _root, @Nullable DataBindingComponent component) {
        // Twenty-three slots, 0 to 22; the bindings are mapped before the super call so that slots
        // 1 to 3 can be handed to the abstract base as the EditTexts.
        this(component, _root, mapBindings(component, _root, 23, null, sViewsWithIds));
    }

    private ActivityBreakRuleBindingImpl(DataBindingComponent component, View _root, Object[] bindings) {
        super(component, _root, (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3]);
        TextView addprovere = ((TextView) bindings[18]);
        Button close = ((Button) bindings[22]);
        ImageView content = ((ImageView) bindings[21]);
        TextView hint = ((TextView) bindings[7]);
        ImageView info = ((ImageView) bindings[17]);
        ImageView num_book = ((ImageView) bindings[6]);
        TextView num_ida = ((TextView) bindings[12]);
        TextView num_ple = ((TextView) bindings[9]);
        TextView status_view = ((TextView) bindings[15]);
        TextView status_third = ((TextView) bindings[19]);
        TextView suka = ((TextView) bindings[5]);
        View titleReplenish = ((View) bindings[8]);
        View view = ((View) bindings[11]);
        View view2 = ((View) bindings[13]);
        View view3 = ((View) bindings[10]);
        View view4 = ((View) bindings[14]);
        View view5 = ((View) bindings[16]);
        View view6 = ((View) bindings[20]);
        firstEdit.setTag(null);
        ConstraintLayout mboundView0 = ((ConstraintLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView4 = ((TextView) bindings[4]);
        mboundView4.setTag(null);
        secondEdit.setTag(null);
        thirdEdit.setTag(null);
        setRootTag(_root);
        // Sets bit 16, so the first pass binds every field and attaches the text watchers.
        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask tested in executeBindings (0x1f, 0x19, 0x1a, 0x1c,
            // 0x18, 0x10), so a full invalidation refreshes everything.
            mDirtyFlags = 16L;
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
        // Variable ID 1 is the vm, the same ID passed to notifyPropertyChanged in setVm; any other
        // ID returns false.
        if (1 == variableId) {
            setVm((BreakRuleVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setVm(@Nullable BreakRuleVM Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Bit 8 is in every mask except 0x10, so a new vm rereads and re-registers all three
            // fields and enabled, but does not reattach the watchers.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field IDs match the updateRegistration slots: 0 for vm.hint, 1 for vm.title, 2
        // for vm.content. A true result makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeVmHint((ObservableField<String>) object, fieldId);

            case 1:
                return onChangeVmTitle((ObservableField<String>) object, fieldId);

            case 2:
                return onChangeVmContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmHint(ObservableField<String> Vmhint, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports on set; it sets bit 1,
        // which only the 0x19 masks read, so only thirdEdit is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmTitle(ObservableField<String> Vmtitle, int fieldId) {
        // Bit 2 is read only by the 0x1a masks, so a title change refreshes firstEdit alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmContent(ObservableField<String> Vmcontent, int fieldId) {
        // Bit 4 is read only by the 0x1c masks, so a content change refreshes secondEdit alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving mid-pass sets fresh
        // bits for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmHintGet = null;
        // The vm is read once, so the whole pass uses one instance.
        BreakRuleVM vm = this.vm;
        String vmContentGet = null;
        String vmTitleGet = null;
        int vmEnabledVisibility = 0;
        boolean vmEnabled = false;

        // 0x1f covers bits 1, 2, 4, 8 and 16; the reads are skipped only when none of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is hint (1), vm (8) or full (16). For example, after vm.hint.set the flags are
            // 1, so of all the reads only this branch runs.
            if ((dirtyFlags & 0x19L) != 0) {

                        // read vm.hint
                        ObservableField<String> vmHint = (vm != null) ? vm.hint : null;
                // Moves the slot 0 listener to the current vm.hint, or drops it when the vm or the
                // field is null, in which case thirdEdit gets null text.
                updateRegistration(0, vmHint);
                if (vmHint != null) {
                    // read vm.hint.get()
                    vmHintGet = vmHint.get();
                }
            }
            // 0x1a is title (2), vm (8) or full (16); it re-registers slot 1 and reads the text
            // for firstEdit.
            if ((dirtyFlags & 0x1aL) != 0) {

                        // read vm.title
                        ObservableField<String> vmTitle = (vm != null) ? vm.title : null;
                updateRegistration(1, vmTitle);
                if (vmTitle != null) {
                    // read vm.title.get()
                    vmTitleGet = vmTitle.get();
                }
            }
            // 0x1c is content (4), vm (8) or full (16); it re-registers slot 2 and reads the text
            // for secondEdit.
            if ((dirtyFlags & 0x1cL) != 0) {

                        // read vm.content
                        ObservableField<String> vmContent = (vm != null) ? vm.content : null;
                updateRegistration(2, vmContent);
                if (vmContent != null) {
                    // read vm.content.get()
                    vmContentGet = vmContent.get();
                }
            }
            // vm.enabled is a plain boolean, not an observable, so it is reread only when the vm
            // is set or everything is invalidated, which is mask 0x18.
            if ((dirtyFlags & 0x18L) != 0) {

                        // read vm.enabled
                        vmEnabled = (vm != null) ? vm.enabled : false;
                if((dirtyFlags & 0x18L) != 0) {
                    if(vmEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                        // read vm.enabled ? View.GONE : View.VISIBLE
                        vmEnabledVisibility = vmEnabled ? View.GONE : View.VISIBLE;
            }
        }
        // firstEdit shows vm.title; with a null vm or field it is given null.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEdit, vmTitleGet);
        }
        // Only a full invalidation (bit 16) attaches the watchers, so a new vm or a field change
        // never reattaches them.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdTextListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // GONE when vm.enabled is true; a null vm counts as false, so the view is VISIBLE.
            this.mboundView4.setVisibility(vmEnabledVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // secondEdit shows vm.content, refreshed on content, vm or full changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEdit, vmContentGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // thirdEdit shows vm.hint, refreshed on hint, vm or full changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEdit, vmHintGet);
        }
    }

    /**
     * Inverse binding for firstEdit: it writes the typed text into vm.title, and if the field
     * reports the change, onChangeVmTitle sets bit 2 and firstEdit is rebound.
     */
    public class FirstTextListener implements InverseBindingListener {


        @Override
        public void onChange() {
            // Inverse of vm.title.get()
            String vmTitleGet = TextViewBindingAdapter.getTextString(firstEdit);
            // localize variables for thread safety
            BreakRuleVM vm = ActivityBreakRuleBindingImpl.this.vm;
            // When the vm or vm.title is null, nothing is written and the text stays only in the
            // view.
            if (vm != null) {
                ObservableField<String> vmTitle = vm.title;
                if (vmTitle != null) {
                    vmTitle.set(vmTitleGet);
                }
            }
        }
    }
    /**
     * Inverse binding for secondEdit: it writes the typed text into vm.content, which can set bit
     * 4 through onChangeVmContent.
     */
    public class SecondTextListener implements InverseBindingListener {


        @Override
        public void onChange() {
            // Inverse of vm.content.get()
            String vmContentGet = TextViewBindingAdapter.getTextString(secondEdit);
            // localize variables for thread safety
            BreakRuleVM vm = ActivityBreakRuleBindingImpl.this.vm;
            // Skips the write when the vm or vm.content is null.
            if (vm != null) {
                ObservableField<String> vmContent = vm.content;
                if (vmContent != null) {
                    vmContent.set(vmContentGet);
                }
            }
        }
    }
    /**
     * Inverse binding for thirdEdit: it writes the typed text into vm.hint, which can set bit 1
     * through onChangeVmHint.
     */
    public class ThirdTextListener implements InverseBindingListener {


        @Override
        public void onChange() {
            // Inverse of vm.hint.get()
            String vmHintGet = TextViewBindingAdapter.getTextString(thirdEdit);
            // localize variables for thread safety
            BreakRuleVM vm = ActivityBreakRuleBindingImpl.this.vm;
            // Skips the write when the vm or vm.hint is null.
            if (vm != null) {
                ObservableField<String> vmHint = vm.hint;
                if (vmHint != null) {
                    vmHint.set(vmHintGet);
                }
            }
        }
    }
}
