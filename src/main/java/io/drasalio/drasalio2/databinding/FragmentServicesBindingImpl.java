/*
 * Links the services layout to its binding. The include table puts four items rows in slots 2 to 5
 * inside the content container at slot 1, and three error-state views are found by id in slots 6
 * to 8. mDirtyFlags holds one bit per observed row (0x1 services, 0x2 external, 0x4 bookings, 0x8
 * perks) plus 0x10 for a full refresh that writes the captions. Invalidation, pending-binding
 * checks and lifecycle owner changes are passed on to all four rows. executeBindings sets the
 * captions when 0x10 is set, then runs each row's bindings.
 */
package io.drasalio.drasalio2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.drasalio.drasalio2.BR;

public class FragmentServicesBindingImpl extends FragmentServicesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots: 0 the scroll root, 1 the content container, 2 to 5 the included rows, and 6 to
        // 8 the error-state views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // All four includes reuse view_items_row, so only the slot tells them apart. The
        // constructor takes services from slot 2, perks from 3, bookings from 4 and external from
        // 5.
        sIncludes.setIncludes(1, 
            new String[] {"view_items_row", "view_items_row", "view_items_row", "view_items_row"},
            new int[] {2, 3, 4, 5},
            new int[] {io.drasalio.drasalio2.R.layout.view_items_row,
                io.drasalio.drasalio2.R.layout.view_items_row,
                io.drasalio.drasalio2.R.layout.view_items_row,
                io.drasalio.drasalio2.R.layout.view_items_row});
        // Only the error-state views are located by id; the root and the content container are
        // found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.errorStateContainer, 6);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.errorStateImageView, 7);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.errorStateTextView, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per row. The casts then select rows by
        // slot, so a row's slot differs from its local field id in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (io.drasalio.drasalio2.databinding.ViewItemsRowBinding) bindings[4]
            , (io.drasalio.drasalio2.databinding.ViewItemsRowBinding) bindings[5]
            , (io.drasalio.drasalio2.databinding.ViewItemsRowBinding) bindings[3]
            , (io.drasalio.drasalio2.databinding.ViewItemsRowBinding) bindings[2]
            );
        // The content container carried a binding tag because it hosts the includes; clearing it
        // removes that marker now that the view is resolved.
        this.contentContainer.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Each row is registered as a child binding, so all four share this binding's rebind
        // scheduling.
        setContainedBinding(this.rowBookings);
        setContainedBinding(this.rowExternal);
        setContainedBinding(this.rowPerks);
        setContainedBinding(this.rowServices);
        setRootTag(root);
        // Sets bit 0x10, so the first pass writes all four captions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops any pending row bits, which is enough because
                // every row is invalidated directly below.
                mDirtyFlags = 0x10L;
        }
        rowServices.invalidateAll();
        rowPerks.invalidateAll();
        rowBookings.invalidateAll();
        rowExternal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first sign of work: this binding's own flags first, then rows in the
        // order services, perks, bookings, external.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rowServices.hasPendingBindings()) {
            return true;
        }
        if (rowPerks.hasPendingBindings()) {
            return true;
        }
        if (rowBookings.hasPendingBindings()) {
            return true;
        }
        if (rowExternal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so every row uses the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        rowServices.setLifecycleOwner(lifecycleOwner);
        rowPerks.setLifecycleOwner(lifecycleOwner);
        rowBookings.setLifecycleOwner(lifecycleOwner);
        rowExternal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 services, 1 external, 2 bookings and 3 perks, an order that
        // matches neither the slots nor the fields. Any change to the flag bits must follow this
        // switch.
        switch (localFieldId) {
            case 0 :
                return onChangeRowServices((io.drasalio.drasalio2.databinding.ViewItemsRowBinding) object, fieldId);
            case 1 :
                return onChangeRowExternal((io.drasalio.drasalio2.databinding.ViewItemsRowBinding) object, fieldId);
            case 2 :
                return onChangeRowBookings((io.drasalio.drasalio2.databinding.ViewItemsRowBinding) object, fieldId);
            case 3 :
                return onChangeRowPerks((io.drasalio.drasalio2.databinding.ViewItemsRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowServices(io.drasalio.drasalio2.databinding.ViewItemsRowBinding RowServices, int fieldId) {
        // Only the whole-object change id BR._all marks the row dirty. For example, a change
        // reported by rowExternal ORs in 0x2, and returning true tells the superclass to schedule
        // a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowExternal(io.drasalio.drasalio2.databinding.ViewItemsRowBinding RowExternal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowBookings(io.drasalio.drasalio2.databinding.ViewItemsRowBinding RowBookings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowPerks(io.drasalio.drasalio2.databinding.ViewItemsRowBinding RowPerks, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving mid-pass sets a new bit and
        // leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x10 and all four captions are set. After only a
        // rowPerks change they are 0x8, so the captions are skipped while the calls below still
        // run.
        if ((dirtyFlags & 0x10L) != 0) {
            rowBookings.setRowCaption(getRoot().getResources().getString(io.drasalio.drasalio2.R.string.category_amenities));
            rowExternal.setRowCaption(getRoot().getResources().getString(io.drasalio.drasalio2.R.string.title_external_services));
            rowPerks.setRowCaption(getRoot().getResources().getString(io.drasalio.drasalio2.R.string.category_perks));
            rowServices.setRowCaption(getRoot().getResources().getString(io.drasalio.drasalio2.R.string.title_suppliers));
        }
        // Runs outside the flag check so each row's own pending bindings are carried out in every
        // pass.
        executeBindingsOn(rowServices);
        executeBindingsOn(rowPerks);
        executeBindingsOn(rowBookings);
        executeBindingsOn(rowExternal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rowServices
        flag 1 (0x2L): rowExternal
        flag 2 (0x4L): rowBookings
        flag 3 (0x8L): rowPerks
        flag 4 (0x10L): null
    flag mapping end*/
}
