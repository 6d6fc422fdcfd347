/*
 * Binds the access-system screen. Eight views are found by id, two of them cards and one a video
 * view, and are passed in a fixed order to the parent constructor, which exposes them as fields.
 * After tagging the root with this binding and invalidating it, the object carries no variables or
 * observed fields, so its later rebinds do nothing beyond clearing the dirty flag.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.cardview.widget.CardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.drasalio.drasalio2.BR;
import io.drasalio.drasalio2.R;

/**
 * Binds layout/fragment_access_system: each view by its id, included layouts by their root tag.
 */
public class FragmentAccessSystemBindingImpl extends FragmentAccessSystemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 through 8, and the 9 passed to mapBindings leaves slot 0 for the root.
        // Adding a view needs a new slot, a larger count and a matching cast in the private
        // constructor, in the same order as the parent's parameters.
        sViewsWithIds.put(R.id.access_color_bar, 1);
        sViewsWithIds.put(R.id.access_info, 2);
        sViewsWithIds.put(R.id.access_retry, 3);
        sViewsWithIds.put(R.id.access_title, 4);
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.videoCardView, 6);
        sViewsWithIds.put(R.id.videoPlaceholder, 7);
        sViewsWithIds.put(R.id.videoView, 8);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAccessSystemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentAccessSystemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (FloatingActionButton) bindings[3]
            , (TextView) bindings[4]
            , (CardView) bindings[5]
            , (CardView) bindings[6]
            , (View) bindings[7]
            , (VideoView) bindings[8]
            );
        // Tagging the root lets a later bind or lookup on this view return this binding rather
        // than building another.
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
            mDirtyFlags = 0;
        }
    }
}
