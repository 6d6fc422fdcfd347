/*
 * Binds an ImageItemViewModel to the image item. Each bind pass reads the item's image URL and the
 * zoom lambda, loads the URL into ivAudienceLogo and makes the whole container clickable with that
 * lambda. Nothing is observed, so views change only when setViewModel is called or everything is
 * invalidated. mDirtyFlags holds 0x1 for a new view model and 0x2 for full invalidation; both are
 * set under the object lock and taken by executeBindings.
 */
package io.drasalio.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.drasalio.android.core.BR;
import io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt;
import io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt;
import io.drasalio.core.presentation.image.ImageItemViewModel;

public class ItemImageBindingImpl extends ItemImageBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll and the first pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * Bound here as the click target, but not exposed on the public base class.
     */
    @NonNull
    private final ConstraintLayout itemContainer;

    public ItemImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the container root and 1 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no StateFlow or observable field is registered.
        super(bindingComponent, root, 0, (ImageView)bindings[1]
            );

        this.ivAudienceLogo.setTag(null);
        this.itemContainer = (ConstraintLayout)bindings[0];
        this.itemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is inside the 0x3 mask that executeBindings checks, so it forces a full bind.
            this.mDirtyFlags = 2L;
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
        // Only viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ImageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ImageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is also in the 0x3 mask: flags 0x1 give 0x1 & 0x3 = 1, so both views are
            // rebound.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared together, so a change during binding triggers another pass rather
            // than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemImageUrl = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnPictureZoom = null;
        io.drasalio.core.presentation.model.image.ImageViewItem viewModelItem = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model or a null item, the URL and lambda stay null and are
                // applied as such.
                if (mViewModel != null) {
                    // read ViewModel.item
                    viewModelItem = mViewModel.getItem();
                    // read ViewModel.onPictureZoom
                    viewModelOnPictureZoom = mViewModel.getOnPictureZoom();
                }


                if (viewModelItem != null) {
                    // read ViewModel.item.imageUrl
                    viewModelItemImageUrl = viewModelItem.getImageUrl();
                }
        }
        // Both views depend only on the view model, so one mask covers them.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewAdaptersKt.setImageUrl(this.ivAudienceLogo, viewModelItemImageUrl, null);
            this.itemContainer.setOnClickListener(ViewAdaptersKt.convertLambdaToClickListener(viewModelOnPictureZoom));
        }
    }
}
