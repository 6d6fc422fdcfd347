/*
 * Links the service provider profile layout to its binding. The static tables tell mapBindings
 * which slot holds the included items row and which ids map to which slots, and the private
 * constructor casts those slots into the base class fields. mDirtyFlags is the only mutable state:
 * bit 0x1 marks the nested row as changed, and bit 0x2 marks that the row caption must be set.
 * invalidateAll sets the caption bit and requests a rebind. executeBindings then reads and clears
 * the flags under the object's lock, sets the products caption, and runs the row's own bindings.
 */
package io.drasalio.drasalio2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.drasalio.drasalio2.BR;

public class FragmentServiceProviderProfileBindingImpl extends FragmentServiceProviderProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 is the total slot count: 0 for the scroll root, 1 for the constraint layout, 2 for
        // the included row, and 3 through 22 for the id-tagged views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The include sits inside the layout at slot 1, and its binding is stored in slot 2, which
        // is why bindings[2] is later cast to ViewItemsRowBinding.
        sIncludes.setIncludes(1, 
            new String[] {"view_items_row"},
            new int[] {2},
            new int[] {io.drasalio.drasalio2.R.layout.view_items_row});
        // Maps each view id to its slot index, so mapBindings can place views that carry an id but
        // no binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.startGuideline, 3);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.endGuideline, 4);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.heroImageView, 5);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.avatarView, 6);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.nameView, 7);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.bottomTitleBarrier, 8);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.actionsContainer, 9);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.phoneAction, 10);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.phoneTextView, 11);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.emailAction, 12);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.emailTextView, 13);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.websiteAction, 14);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.websiteTextView, 15);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.addressAction, 16);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.addressTextView, 17);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.bioView, 18);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.vacancyContainer, 19);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.vacancyBackground, 20);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.vacancyLabel, 21);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.productsDivider, 22);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slots 0 and 1 are absent from sViewsWithIds and have no public field, so the binding keeps
     * them only in these private references.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentServiceProviderProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree from root and returns an array of 23 entries filled
        // according to the two tables, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentServiceProviderProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 says only the included row is observed, as local field 0 in onFieldChange. The
        // casts reorder slots into the base constructor's parameter order; for example
        // actionsContainer comes from slot 9 and productsView from slot 2.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[22]
            , (io.drasalio.drasalio2.databinding.ViewItemsRowBinding) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tag drops the binding marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the row as a child binding, so it takes part in this binding's rebind
        // scheduling.
        setContainedBinding(this.productsView);
        // Stores this binding on the root view, so a later bind or lookup on that view finds the
        // existing binding.
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because the row is invalidated directly below, so its
                // bit 0x1 is not needed; only the caption bit 0x2 remains.
                mDirtyFlags = 0x2L;
        }
        productsView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock because onChangeProductsView and invalidateAll can change
        // mDirtyFlags from another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (productsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        productsView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The layout declares no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the products row, is observed; any other id returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProductsView((io.drasalio.drasalio2.databinding.ViewItemsRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductsView(io.drasalio.drasalio2.databinding.ViewItemsRowBinding ProductsView, int fieldId) {
        // Only the whole-object change id BR._all sets bit 0x1; a change to one named property
        // returns false and leaves the flags as they are. Returning true tells the superclass a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change arriving during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, so the caption string is read on a full refresh. A
        // change to the row alone gives flags 0x1 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            productsView.setRowCaption(getRoot().getResources().getString(io.drasalio.drasalio2.R.string.label_products));
        }
        // Called outside the flag check so the row's own pending work runs in every pass,
        // including passes where only bit 0x1 was set.
        executeBindingsOn(productsView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productsView
        flag 1 (0x2L): null
    flag mapping end*/
}
