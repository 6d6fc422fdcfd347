/*
 * The concrete binding of item_newsfeed_post_types holds no variables and observes no fields, so
 * setVariable returns false for any id and executeBindings does nothing beyond clearing the dirty
 * flags. Construction maps the root's tagged views and tags the root. It then calls invalidateAll,
 * which marks everything dirty and requests a rebind from ViewDataBinding. hasPendingBindings
 * reports whether that rebind is pending, and the flags are always accessed under the binding's
 * lock.
 */
package io.drasalio.android.newsfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.newsfeed.BR;

/** Binds layout/item_newsfeed_post_types: its root, and the view model variable where the layout has one. */
public class ItemNewsfeedPostTypesBindingImpl extends ItemNewsfeedPostTypesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Every bit is set initially, so the binding is pending before its first pass; invalidateAll
     * later sets the flags to bit 1 alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemNewsfeedPostTypesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is evaluated in the this(...) arguments, because Java allows no statement
        // ahead of a constructor call; it returns one slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemNewsfeedPostTypesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, nothing observable is registered, which fits onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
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
            // The flag reset is the whole pass, so hasPendingBindings answers false until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
