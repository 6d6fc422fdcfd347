/*
 * Abstract binding for fragment_unsplash that exposes the search field, the image list and the
 * swipe refresh container. It also holds the UnsplashFragmentViewModel used by the layout's
 * expressions. setViewModel is left to subclasses; in FragmentUnsplashBindingImpl it stores
 * mViewModel and schedules a rebind, while getViewModel only reads the field. Inflate and bind
 * overloads go through ViewDataBinding with R.layout.fragment_unsplash and default the component
 * to DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

import io.drasalio.android.newsfeed.R;
import io.drasalio.newsfeed.presentation.createPost.unsplash.UnsplashFragmentViewModel;

public abstract class FragmentUnsplashBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etSearchImages;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected UnsplashFragmentViewModel mViewModel;

  protected FragmentUnsplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etSearchImages, RecyclerView rvImages,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchImages = etSearchImages;
    this.rvImages = rvImages;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * An implementation must mark the view model dirty so that the next executeBindings rereads
   * every value derived from it.
   */
  public abstract void setViewModel(@Nullable UnsplashFragmentViewModel viewModel);

  @Nullable
  public UnsplashFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUnsplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnsplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentUnsplashBinding>inflateInternal(inflater, R.layout.fragment_unsplash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnsplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnsplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<FragmentUnsplashBinding>inflateInternal(inflater, R.layout.fragment_unsplash, null, false, component);
  }

  public static FragmentUnsplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnsplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_unsplash; the layout id decides which binding
    // the superclass creates.
    return (FragmentUnsplashBinding)bind(component, view, R.layout.fragment_unsplash);
  }
}
