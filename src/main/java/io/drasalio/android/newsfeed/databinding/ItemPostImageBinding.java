/*
 * Binds the item_post_image layout to a PostImageItemViewModel. The layout exposes no public view
 * fields, so callers reach it only through inflate or bind and then setViewModel. Each of these
 * factory methods delegates to ViewDataBinding with R.layout.item_post_image.
 */
package io.drasalio.android.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.newsfeed.R;
import io.drasalio.newsfeed.presentation.newsfeedList.PostImageItemViewModel;

public abstract class ItemPostImageBinding extends ViewDataBinding {
  /**
   * Last model passed to setViewModel; it is null until one is set.
   */
  @Bindable
  protected PostImageItemViewModel mViewModel;

  /**
   * No view references are taken here; the subclass keeps its bound views private.
   */
  protected ItemPostImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the model and schedules a rebind that loads the image.
   */
  public abstract void setViewModel(@Nullable PostImageItemViewModel viewModel);

  @Nullable
  public PostImageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostImageBinding>inflateInternal(inflater, R.layout.item_post_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached, with no parent layout params.
    return ViewDataBinding.<ItemPostImageBinding>inflateInternal(inflater, R.layout.item_post_image, null, false, component);
  }

  @NonNull
  public static ItemPostImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_post_image layout, because the result is cast to this type.
    return (ItemPostImageBinding)bind(component, view, R.layout.item_post_image);
  }
}
