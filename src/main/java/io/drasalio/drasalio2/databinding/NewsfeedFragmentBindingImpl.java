/*
 * Binds the newsfeed screen, which embeds the category scroller layout through an include and
 * reaches four views by id. mapBindings builds a six-slot array with the root at 0, views at 1, 2,
 * 3 and 5, and the included scroller's own binding at 4. The constructor registers that child as
 * contained, and each invalidate, pending check and rebind pass is then forwarded to it. The child
 * is therefore never handled apart from this parent.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.drasalio.drasalio2.BR;
import io.drasalio.drasalio2.R;

/**
 * Binds layout/newsfeed_fragment: each view by its id, included layouts by their root tag.
 */
public class NewsfeedFragmentBindingImpl extends NewsfeedFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the bindings count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root, slot 0, holds one include. Its binding goes to slot 4 and is built from
        // R.layout.list_item_category_scroller.
        sIncludes.setIncludes(0,
            new String[] {"list_item_category_scroller"},
            new int[] {4},
            new int[] {R.layout.list_item_category_scroller});
        sViewsWithIds = new SparseIntArray();
        // R.id.main takes slot 1, R.id.nestedScrollView slot 2, R.id.recycler slot 3 and
        // R.id.swipeRefreshLayout slot 5. Slot 4 is left for the include.
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
    }

    /**
     * All bits set until the constructor's invalidateAll stores 1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NewsfeedFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 6 spans slots 0 to 5: the root, four views and one child binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NewsfeedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (NestedScrollView) bindings[2]
            , (RecyclerView) bindings[3]
            , (ListItemCategoryScrollerBinding) bindings[4]
            , (SwipeRefreshLayout) bindings[5]
            );
        // Makes this binding the scroller's container, so a rebind the scroller requests goes
        // through this binding's pass.
        setContainedBinding(this.scroller);
        // Tagging happens after the child is linked, and invalidateAll then dirties both.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Also dirties the child, so one pass refreshes the included layout too.
        scroller.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while either this flag or the child's is set.
            return mDirtyFlags != 0 || scroller.hasPendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, after this binding's own flag is
        // cleared.
        executeBindingsOn(scroller);
    }
}
