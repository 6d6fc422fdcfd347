/*
 * Implements the toggle item binding by marking changed values in a dirty-bit mask and applying
 * them in executeBindings. The primary text goes straight to its view. The secondary text goes to
 * its view together with a visibility call that depends on whether the text is null. Setters
 * store, mark, notify listeners and request a rebind. The constructor's invalidateAll guarantees
 * that the first pass writes both text views.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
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

public class ListItemToggleBindingImpl extends ListItemToggleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The barrier and switch are found by id at slots 3 and 4 and get no tag clearing in the
        // constructor, since neither is bound to a value.
        sViewsWithIds.put(R.id.textBarrier, 3);
        sViewsWithIds.put(R.id.toggle, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListItemToggleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 5 covers the root at 0, the two text views at 1 and 2, and the barrier
        // and switch at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Barrier) bindings[3]
            , (Switch) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to locate these views.
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the refresh bit alone, which both masks
                // in executeBindings match.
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
        // 11 selects the primary text and 14 the secondary text, matching the ids the setters
        // notify. Other ids return false, and a non-String value fails the cast.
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
            // Guards the mask against a concurrent read-and-clear in executeBindings.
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
        // No observable fields are registered, so nothing here depends on field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the mask and zeroes it under the lock, so a setter racing with this pass sets
            // a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String primaryText = mPrimaryText;
        String secondaryText = mSecondaryText;
        // Stays false when the secondary bits are clean; it is read only inside the block below,
        // which uses the same mask.
        boolean secondaryTextNotNull = false;

        if ((dirtyFlags & 0x6L) != 0) {
            secondaryTextNotNull = (secondaryText) != (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryTextView, secondaryText);
            // The helper receives false only when the secondary text is null. An empty string is
            // non-null and so passes true.
            BindingAdapters.goneUnless(this.secondaryTextView, secondaryTextNotNull);
        }
        // 0x5 is the primary bit 0x1 plus the refresh bit 0x4. After only setSecondaryText the
        // mask is 0x2: 0x2 & 0x5 is 0, so the primary view is skipped.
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
