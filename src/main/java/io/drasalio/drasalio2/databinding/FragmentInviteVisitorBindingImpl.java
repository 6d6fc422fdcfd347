/*
 * Binds the invite-visitor screen, which has a coordinator-layout root, an inner linear layout
 * holding five included item layouts, and a container, a text view and a material button found by
 * id. The constructor lets mapBindings fill a ten-slot array, hands the slots to the parent,
 * adopts each included binding as a child and calls invalidateAll. After that, every method works
 * on the five children in the same order. mDirtyFlags, guarded by synchronized(this), records
 * which child changed or that a full rebind is due. This layout has no variables of its own, so
 * executeBindings only runs the children's pending work.
 */
package io.drasalio.drasalio2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.drasalio.drasalio2.BR;

public class FragmentInviteVisitorBindingImpl extends FragmentInviteVisitorBinding  {

    /**
     * Each included layout name is inflated into the slot at the same position in the second
     * array, under the view at slot 1. So slots 2 to 6 receive the triple item, the two simple
     * items and the two message items, in layout order.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are found by id and placed in slots 7 to 9,
     * after the last included slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_add_visitor_tripple_item", "fragment_add_visitor_simple_item", "fragment_add_visitor_simple_item", "fragment_add_visitor_message_item", "fragment_add_visitor_message_item"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {io.drasalio.drasalio2.R.layout.fragment_add_visitor_tripple_item, io.drasalio.drasalio2.R.layout.fragment_add_visitor_simple_item,
                io.drasalio.drasalio2.R.layout.fragment_add_visitor_simple_item, io.drasalio.drasalio2.R.layout.fragment_add_visitor_message_item,
                io.drasalio.drasalio2.R.layout.fragment_add_visitor_message_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.visitorPairContainer, 7);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.addVisitorButton, 8);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.submitVisitorsButton, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentInviteVisitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 is the root, slot 1 the inner linear layout, slots 2 to 6 the included
        // bindings and slots 7 to 9 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentInviteVisitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, one per child, matching cases 0 to 4 in
        // onFieldChange. The casts must follow the parent constructor's parameter order; for
        // example, slot 8 becomes the text view and slot 9 the material button.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[8]
            , (io.drasalio.drasalio2.databinding.FragmentAddVisitorMessageItemBinding) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (io.drasalio.drasalio2.databinding.FragmentAddVisitorSimpleItemBinding) bindings[4]
            , (io.drasalio.drasalio2.databinding.FragmentAddVisitorSimpleItemBinding) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (io.drasalio.drasalio2.databinding.FragmentAddVisitorMessageItemBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (io.drasalio.drasalio2.databinding.FragmentAddVisitorTrippleItemBinding) bindings[2]
            );
        // A contained child sends its rebind requests through this binding instead of scheduling
        // its own pass.
        setContainedBinding(this.conciergeMessage);
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.endDate);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.startDate);
        setContainedBinding(this.visitorMessage);
        setContainedBinding(this.visitorTripple);
        setRootTag(root);
        // Runs last so the first pass treats every child as needing a rebind.
        invalidateAll();
    }

    /**
     * Assigning bit 5 alone drops the starting all-ones value. Each child is invalidated before
     * requestRebind, so the scheduled pass finds every child pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        visitorTripple.invalidateAll();
        startDate.invalidateAll();
        endDate.invalidateAll();
        visitorMessage.invalidateAll();
        conciergeMessage.invalidateAll();
        requestRebind();
    }

    /**
     * The lock covers only the read of the flags. For example, right after executeBindings the
     * flags are 0, yet a later change inside startDate alone still makes this return true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (visitorTripple.hasPendingBindings()) {
            return true;
        }
        if (startDate.hasPendingBindings()) {
            return true;
        }
        if (endDate.hasPendingBindings()) {
            return true;
        }
        if (visitorMessage.hasPendingBindings()) {
            return true;
        }
        if (conciergeMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        visitorTripple.setLifecycleOwner(lifecycleOwner);
        startDate.setLifecycleOwner(lifecycleOwner);
        endDate.setLifecycleOwner(lifecycleOwner);
        visitorMessage.setLifecycleOwner(lifecycleOwner);
        conciergeMessage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field slots differ from array slots; for example, local slot 0 is startDate, which
     * sits at array slot 3. Any other slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStartDate((io.drasalio.drasalio2.databinding.FragmentAddVisitorSimpleItemBinding) object, fieldId);
            case 1 :
                return onChangeConciergeMessage((io.drasalio.drasalio2.databinding.FragmentAddVisitorMessageItemBinding) object, fieldId);
            case 2 :
                return onChangeVisitorMessage((io.drasalio.drasalio2.databinding.FragmentAddVisitorMessageItemBinding) object, fieldId);
            case 3 :
                return onChangeEndDate((io.drasalio.drasalio2.databinding.FragmentAddVisitorSimpleItemBinding) object, fieldId);
            case 4 :
                return onChangeVisitorTripple((io.drasalio.drasalio2.databinding.FragmentAddVisitorTrippleItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, a whole-child change, by setting its own bit (here 0x1)
     * and returning true. A specific property id returns false and leaves the flags alone.
     */
    private boolean onChangeStartDate(io.drasalio.drasalio2.databinding.FragmentAddVisitorSimpleItemBinding StartDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeConciergeMessage(io.drasalio.drasalio2.databinding.FragmentAddVisitorMessageItemBinding ConciergeMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisitorMessage(io.drasalio.drasalio2.databinding.FragmentAddVisitorMessageItemBinding VisitorMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEndDate(io.drasalio.drasalio2.databinding.FragmentAddVisitorSimpleItemBinding EndDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisitorTripple(io.drasalio.drasalio2.databinding.FragmentAddVisitorTrippleItemBinding VisitorTripple, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are cleared without being read because every bit leads to the same action. A child
     * with nothing pending returns at once from its own pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(visitorTripple);
        executeBindingsOn(startDate);
        executeBindingsOn(endDate);
        executeBindingsOn(visitorMessage);
        executeBindingsOn(conciergeMessage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): startDate
        flag 1 (0x2L): conciergeMessage
        flag 2 (0x4L): visitorMessage
        flag 3 (0x8L): endDate
        flag 4 (0x10L): visitorTripple
        flag 5 (0x20L): null
    flag mapping end*/
}
