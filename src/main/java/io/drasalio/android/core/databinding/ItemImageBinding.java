/*
 * Data-binding holder for an image item. It exposes the ImageView ivAudienceLogo and keeps the
 * bound ImageItemViewModel in mViewModel. The static factories inflate R.layout.item_image or wrap
 * an existing view through the data-binding runtime. The concrete subclass passes the view in
 * through the protected constructor and implements setViewModel.
 */
package io.drasalio.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.core.R;
import io.drasalio.core.presentation.image.ImageItemViewModel;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAudienceLogo;

  /**
   * Read by the subclass on each bind pass; while it is null, the image URL and click lambda are
   * bound as null.
   */
  @Bindable
  protected ImageItemViewModel mViewModel;

  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAudienceLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudienceLogo = ivAudienceLogo;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ImageItemViewModel viewModel);

  @Nullable
  public ImageItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the row is added to root; uses DataBindingUtil's default component.
   */
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, root, attachToRoot, component);
  }

  /**
   * Detached inflation, with no parent to supply layout params.
   */
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, null, false, component);
  }

  /**
   * view must hold the item_image layout for the cast to hold.
   */
  @NonNull
  public static ItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImageBinding)bind(component, view, R.layout.item_image);
  }
}
