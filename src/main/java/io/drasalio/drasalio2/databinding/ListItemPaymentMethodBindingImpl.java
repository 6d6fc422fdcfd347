/*
 * Implements the payment method item binding. A bit mask records which of the two values changed,
 * and when the library runs executeBindings only those values are applied to the views. Each
 * setter stores its value, sets its dirty bit under the object lock, notifies property listeners
 * and schedules a rebind. invalidateAll sets a separate bit that forces both views to refresh. The
 * constructor resolves the views from the inflated root through mapBindings and invalidates at
 * once, so the first pass writes both values even if they are still null.
 */
package io.drasalio.drasalio2.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasalio.drasalio2.R;

public class ListItemPaymentMethodBindingImpl extends ListItemPaymentMethodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The checkmark is found by its id at array slot 3 rather than through a binding tag, and
        // nothing in this class writes to it.
        sViewsWithIds.put(R.id.checkmarkImageView, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListItemPaymentMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 4 covers slots 0 to 3: the root layout at 0, the method image at 1, the
        // primary text at 2 and the checkmark at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read to place each bound view in the array.
        this.mboundView0.setTag(null);
        this.methodImageView.setTag(null);
        this.primaryTextView.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings writes both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with only the
                // refresh-everything bit, which both masks in executeBindings include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the refresh bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11 and 10 are the same ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (11 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (10 == variableId) {
            setMethodImage((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimaryText(@Nullable String PrimaryText) {
        this.mPrimaryText = PrimaryText;
        // This lock guards the mask, which executeBindings reads and clears under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setMethodImage(@Nullable Drawable MethodImage) {
        this.mMethodImage = MethodImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there is never a field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together means a setter that runs after this point marks a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String primaryText = mPrimaryText;
        Drawable methodImage = mMethodImage;
        // 0x6 is the image bit 0x2 plus the refresh bit 0x4. After only setPrimaryText the mask is
        // 0x1: 0x1 & 0x6 is 0, so the image is left untouched, while 0x1 & 0x5 is nonzero and the
        // text updates.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.methodImageView, methodImage);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, primaryText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): primaryText
        flag 1 (0x2L): methodImage
        flag 2 (0x4L): null
    flag mapping end*/
}
