/*
 * Keeps the list-button views in step with one drawable and two strings using a dirty-bit mask.
 * Bit 0x1 marks the icon, 0x2 the type label, 0x4 the name label, and 0x8 forces all three. Each
 * setter stores its value, sets its bit under the object's lock and requests a rebind.
 * executeBindings then snapshots and clears the mask and writes only the views whose bits are set.
 */
package io.drasalio.drasalio2.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.drasalio.drasalio2.R;

public class ListItemButtonBindingImpl extends ListItemButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The card and the chevron are found by id at slots 4 and 5; no value is bound to either,
        // so the tag clearing below skips them.
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.icon_chevron, 5);
    }

    public ListItemButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the slot array: 0 is the root, 1 the icon image, 2 the name label, 3
        // the type label, 4 the card and 5 the chevron.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.buildingListItem.setTag(null);
        this.imageView.setTag(null);
        this.labelBtnName.setTag(null);
        this.labelBtnType.setTag(null);
        setRootTag(root);
        // Sets the force-all bit 0x8, so the first pass writes all three views from fields that
        // are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // The ids are not in field order: 9 routes to the type label and 8 to the name label. Each
        // matches the id its setter passes to notifyPropertyChanged.
        if (7 == variableId) {
            setIconRes((android.graphics.drawable.Drawable) variable);
        }
        else if (9 == variableId) {
            setLabelBtnType((String) variable);
        }
        else if (8 == variableId) {
            setLabelBtnName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconRes(@Nullable Drawable IconRes) {
        this.mIconRes = IconRes;
        synchronized(this) {
            // The icon owns bit 0x1. Setting it before the rebind request ensures the scheduled
            // pass picks this change up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setLabelBtnType(@Nullable String LabelBtnType) {
        this.mLabelBtnType = LabelBtnType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLabelBtnName(@Nullable String LabelBtnName) {
        this.mLabelBtnName = LabelBtnName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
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
            // Clearing the mask inside the lock means a setter that runs during this pass adds a
            // fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable iconResGetIconRes = mIconRes;
        java.lang.String labelBtnTypeGetLabelBtnType = mLabelBtnType;
        java.lang.String labelBtnNameGetLabelBtnName = mLabelBtnName;

        // Each mask pairs one variable's bit with the force-all bit 0x8: 0x9 for the icon, 0xc for
        // the name and 0xa for the type. Example: setLabelBtnName alone leaves 0x4, which matches
        // only 0xc, so just the name label is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, iconResGetIconRes);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelBtnName, labelBtnNameGetLabelBtnName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelBtnType, labelBtnTypeGetLabelBtnType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
