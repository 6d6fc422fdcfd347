/*
 * Keeps the setting-checkbox views in step with two strings using a dirty-bit mask. Each setter
 * stores its string, sets its own bit and asks for a rebind. executeBindings then copies only the
 * changed strings into the two text views. Bit 0x1 marks the title, 0x2 the text, and 0x4 forces
 * both. Every setter and rebind pass changes mDirtyFlags under the object's own lock, so a setter
 * on one thread and a pass on another don't lose each other's bits.
 */
package io.drasalio.drasalio2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.drasalio.drasalio2.R;

public class LayoutSettingCheckboxBindingImpl extends LayoutSettingCheckboxBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The checkbox is found by its id and placed in slot 3 of the array mapBindings returns;
        // no value is ever bound to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accessSettingCheckbox, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSettingCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the slot array: 0 is the root layout, 1 the title, 2 the text and 3
        // the checkbox, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSettingCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapping read, on every view that later receives a bound value.
        this.mboundView0.setTag(null);
        this.textSettingCheckbox.setTag(null);
        this.titleSettingCheckbox.setTag(null);
        setRootTag(root);
        // Sets only the force-all bit, so the first pass writes both views from mTitle and mText,
        // which start as null until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so a caller can tell this layout has no such variable; 16 and
        // 15 are the same ids the matching setters pass to notifyPropertyChanged.
        if (16 == variableId) {
            setTitle((String) variable);
        }
        else if (15 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The bit is set before the rebind request, so the scheduled pass is sure to see this
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing the mask under the lock means a setter that runs
            // after this point sets a fresh bit and triggers another pass instead of being wiped
            // out.
            mDirtyFlags = 0;
        }
        java.lang.String TitleGet = mTitle;
        java.lang.String TextGet = mText;

        // Example: after setTitle alone the snapshot is 0x1. 0x1 & 0x6 is 0, so the text view is
        // skipped, while 0x1 & 0x5 is 1, so only the title is written.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSettingCheckbox, TextGet);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleSettingCheckbox, TitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
