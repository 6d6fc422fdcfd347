/*
 * Gives typed access to the author TextView of item_unsplash_image and to the
 * UnsplashItemViewModel bound to it. Static factories inflate that layout or attach to a view
 * already inflated from it. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated forms, which call ViewDataBinding with the layout id.
 * Only tvAuthor is exposed here.
 */
package io.drasalio.android.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.newsfeed.R;
import io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashItemViewModel;

public abstract class ItemUnsplashImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAuthor;

  /**
   * Null until a subclass's setViewModel stores a model, and getViewModel returns it unchanged.
   */
  @Bindable
  protected UnsplashItemViewModel mViewModel;

  /**
   * The author view must already be found in the inflated hierarchy before this constructor runs.
   */
  protected ItemUnsplashImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAuthor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAuthor = tvAuthor;
  }

  public abstract void setViewModel(@Nullable UnsplashItemViewModel viewModel);

  @Nullable
  public UnsplashItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemUnsplashImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUnsplashImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUnsplashImageBinding>inflateInternal(inflater, R.layout.item_unsplash_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUnsplashImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUnsplashImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root view detached.
    return ViewDataBinding.<ItemUnsplashImageBinding>inflateInternal(inflater,  R.layout.item_unsplash_image, null, false, component);
  }

  public static ItemUnsplashImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUnsplashImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_unsplash_image.
    return (ItemUnsplashImageBinding)bind(component, view, R.layout.item_unsplash_image);
  }
}
