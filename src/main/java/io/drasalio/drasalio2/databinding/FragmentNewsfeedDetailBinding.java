/*
 * Binds the fragment_newsfeed_detail layout to a typed holder that exposes its single
 * LinearLayout, newsfeedDetailContainer. The inflate overloads build the view tree from that
 * layout, and the bind overloads wrap a view that already exists. The shorter overloads pass
 * DataBindingUtil's default component on to the deprecated ones, which do the work through
 * ViewDataBinding.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class FragmentNewsfeedDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout newsfeedDetailContainer;

  /**
   * ViewDataBinding first records the component, the root and the count of observed local fields,
   * and then the container is stored. A subclass passes in the view it found in the layout.
   */
  protected FragmentNewsfeedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout newsfeedDetailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsfeedDetailContainer = newsfeedDetailContainer;
  }

  @NonNull
  public static FragmentNewsfeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsfeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsfeedDetailBinding>inflateInternal(inflater, R.layout.fragment_newsfeed_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsfeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsfeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<FragmentNewsfeedDetailBinding>inflateInternal(inflater, R.layout.fragment_newsfeed_detail, null, false, component);
  }

  public static FragmentNewsfeedDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsfeedDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewsfeedDetailBinding)bind(component, view, R.layout.fragment_newsfeed_detail);
  }
}
