/*
 * Implements the two-line item binding. Changes to the two strings are tracked as dirty bits, and
 * only the affected views are written when the library runs executeBindings. Each setter stores
 * the value, sets its bit under the object lock, notifies listeners and schedules a rebind. The
 * secondary text is written together with a visibility call based on whether it is null. The
 * constructor locates the views through mapBindings and invalidates, so the first pass covers both
 * text views.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasalio.core.extensions.BindingAdapters;
import io.drasalio.drasalio2.R;

public class ListItemTwoLineBindingImpl extends ListItemTwoLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The barrier and chevron are located by id at slots 3 and 4 rather than by binding tags,
        // and neither receives a value from this class.
        sViewsWithIds.put(R.id.textBarrier, 3);
        sViewsWithIds.put(R.id.chevronImageView, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListItemTwoLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 5 holds the root at 0, primary text at 1, secondary text at 2, barrier
        // at 3 and chevron at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemTwoLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor's parameter order differs from the slot order, so the chevron
        // comes from slot 4 although it is passed first.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Barrier) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings read to place these views.
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial mask with the refresh bit alone; both masks in
                // executeBindings include it.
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
        // 11 maps to the primary text and 14 to the secondary text, matching the ids the setters
        // notify. An unknown id returns false and a non-String value throws at the cast.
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
        // Uses the same lock executeBindings uses to read and clear the mask.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero observable fields, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String primaryText = mPrimaryText;
        String secondaryText = mSecondaryText;
        // Defaults to false and is computed only when the secondary or refresh bit is set, the
        // same condition under which it is used.
        boolean secondaryTextNotNull = false;

        if ((dirtyFlags & 0x6L) != 0) {
            secondaryTextNotNull = (secondaryText) != (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryTextView, secondaryText);
            // The helper gets true only for non-null text. A null secondary text passes false,
            // while an empty string passes true.
            BindingAdapters.goneUnless(this.secondaryTextView, secondaryTextNotNull);
        }
        // With only setSecondaryText called the mask is 0x2; 0x2 & 0x5 is 0, so the primary view
        // is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, primaryText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): primaryText
        flag 1 (0x2L): secondaryText
        flag 2 (0x4L): null
    flag mapping end*/
}
