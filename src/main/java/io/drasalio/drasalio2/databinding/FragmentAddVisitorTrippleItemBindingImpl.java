/*
 * Builds the three-field visitor item from three copies of the simple-item layout plus a remove
 * button, and keeps the nested bindings in step with this one. Invalidation, the pending check and
 * execution each fan out to the three children in the order first, second, third. The outer
 * binding therefore counts as dirty while any child is. It has no variables of its own, so its
 * executeBindings work is clearing its flag and driving the children.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.view.View;

import io.drasalio.drasalio2.BR;
import io.drasalio.drasalio2.R;

/**
 * Binds layout/fragment_add_visitor_tripple_item: each view by its id, included layouts by their root tag.
 */
public class FragmentAddVisitorTrippleItemBindingImpl extends FragmentAddVisitorTrippleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 says the includes sit under the root. Their bindings fill slots 1, 2 and 3 of
        // the five-slot array, which leaves slot 4 for the remove button found by id.
        sIncludes.setIncludes(0,
            new String[] {"fragment_add_visitor_simple_item", "fragment_add_visitor_simple_item", "fragment_add_visitor_simple_item"},
            new int[] {1, 2, 3},
            new int[] {R.layout.fragment_add_visitor_simple_item, R.layout.fragment_add_visitor_simple_item, R.layout.fragment_add_visitor_simple_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.removeButton, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddVisitorTrippleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAddVisitorTrippleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentAddVisitorSimpleItemBinding) bindings[1]
            , (FragmentAddVisitorSimpleItemBinding) bindings[2]
            , (FragmentAddVisitorSimpleItemBinding) bindings[3]
            , (View) bindings[4]
            );
        // Registering each child as contained makes that child's rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.firstText);
        setContainedBinding(this.secondText);
        setContainedBinding(this.thirdText);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        firstText.invalidateAll();
        secondText.invalidateAll();
        thirdText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0 || firstText.hasPendingBindings() || secondText.hasPendingBindings() || thirdText.hasPendingBindings();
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
        // Runs each child's pending bindings now, inside this pass, so the whole item is up to
        // date when this method returns.
        executeBindingsOn(firstText);
        executeBindingsOn(secondText);
        executeBindingsOn(thirdText);
    }
}
