/*
 * Pushes an UnsplashItemViewModel's image URL, author name and two click handlers into the card's
 * image and author text. Nothing observable is watched: the local field count is zero and
 * onFieldChange always returns false. As a result, the views change only when setViewModel or
 * invalidateAll runs. Bit 0x1 marks a new view model and bit 0x2 a full invalidation.
 * executeBindings copies and clears these bits under the lock, then writes all four values.
 */
package io.drasalio.android.newsfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.newsfeed.BR;

public class ItemUnsplashImageBindingImpl extends ItemUnsplashImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id map, bindings holds only the views marked for binding: the card at index 0, the
    // image at 1 and the author text at 2.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;
  /**
   * The card and image stay private, so only tvAuthor is reachable from outside.
   */
  @NonNull
  private final android.widget.ImageView mboundView1;

  public ItemUnsplashImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemUnsplashImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means later changes inside the view model appear only after setViewModel
    // or invalidateAll.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.tvAuthor.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the views are written once even with no view model set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone passes the 0x3 mask, so a full invalidation rewrites the views exactly as
        // a new view model does.
        mDirtyFlags = 0x2L;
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
    // Only the viewModel id is handled; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Either bit triggers the full write, so setting the same model again still rebinds all four
      // values.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There is no observed field, so no change notification can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets a setViewModel call made during the bind schedule its own
      // pass.
      mDirtyFlags = 0;
    }
    java.lang.String imageUrl = null;
    kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnAuthorClick = null;
    java.lang.String viewModelAuthorName = null;
    io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashItemViewModel viewModel = mViewModel;
    kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnImageClick = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all four locals stay null and are still passed to the
                // views below.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    imageUrl = viewModel.getImageUrl();
                    // read viewModel.onAuthorClick
                    viewModelOnAuthorClick = viewModel.getOnAuthorClick();
                    // read viewModel.authorName
                    viewModelAuthorName = viewModel.getAuthorName();
                    // read viewModel.onImageClick
                    viewModelOnImageClick = viewModel.getOnImageClick();
                }
    }
    // Same mask as the read block, so every pass that reads the model also writes the image
    // listener, image URL, author listener and author text.
    if ((dirtyFlags & 0x3L) != 0) {

        this.mboundView1.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnImageClick));
        io.drasalio.core.dataBinding.bindingAdapter.ImageViewAdaptersKt.setImageUrl(this.mboundView1, imageUrl, null);
        this.tvAuthor.setOnClickListener(io.drasalio.core.dataBinding.bindingAdapter.ViewAdaptersKt.convertLambdaToClickListener(viewModelOnAuthorClick));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, viewModelAuthorName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
