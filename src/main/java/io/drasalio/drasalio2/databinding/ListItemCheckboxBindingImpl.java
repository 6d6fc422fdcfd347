/*
 * Keeps the checkbox row's two text views in step with two strings using a dirty-bit mask. Bit 0x1
 * marks the primary text, 0x2 the secondary, and 0x4 forces both. Each setter stores its string,
 * sets its bit under the object's lock and requests a rebind. executeBindings then snapshots and
 * clears the mask, writes the changed texts, and passes whether the secondary text is non-null to
 * goneUnless.
 */
package io.drasalio.drasalio2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.drasalio.drasalio2.R;

public class ListItemCheckboxBindingImpl extends ListItemCheckboxBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier and the checkbox are found by id at slots 3 and 4; no value is bound to
        // either, so the tag clearing below skips them.
        sViewsWithIds.put(R.id.textBarrier, 3);
        sViewsWithIds.put(R.id.checkbox, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the slot array: 0 is the root, 1 the primary text, 2 the secondary
        // text, 3 the barrier and 4 the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        setRootTag(root);
        // Sets the force-all bit 0x4, so the first pass writes both texts and runs goneUnless even
        // before either setter has been called.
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
        // 11 and 14 are the same ids that setPrimaryText and setSecondaryText pass to
        // notifyPropertyChanged; any other id returns false.
        if (11 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (14 == variableId) {
            setSecondaryText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimaryText(@Nullable String PrimaryText) {
        this.mPrimaryText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSecondaryText(@Nullable String SecondaryText) {
        this.mSecondaryText = SecondaryText;
        synchronized(this) {
            // The secondary text owns bit 0x2, which executeBindings also uses to decide whether
            // to rerun goneUnless.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no change can
        // arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask inside the lock means a setter that runs during this pass sets a
            // new bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String primaryTextGetPrimaryText = mPrimaryText;
        java.lang.String secondaryTextGetSecondaryText = mSecondaryText;

        // Stays false unless bit 0x2 or 0x4 is set. It is only read inside the block guarded by
        // the same mask, so this default never reaches goneUnless.
        boolean secondaryTextGetSecondaryTextNull = false;

        // Example: setSecondaryText(null) alone leaves 0x2. 0x2 & 0x6 is nonzero, so the check
        // yields false. The same mask then sends null to the text view and false to goneUnless.
        if ((dirtyFlags & 0x6L) != 0) {
                // read (SecondaryText) != null
                secondaryTextGetSecondaryTextNull = (secondaryTextGetSecondaryText) != (null);
        }

        // 0x5 pairs the primary bit with force-all, so a change to the secondary text alone leaves
        // the primary view untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryTextView, primaryTextGetPrimaryText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryTextView, secondaryTextGetSecondaryText);
            // The flag tests only for null: an empty string still passes true.
            io.drasalio.core.extensions.BindingAdapters.goneUnless(this.secondaryTextView, secondaryTextGetSecondaryTextNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
