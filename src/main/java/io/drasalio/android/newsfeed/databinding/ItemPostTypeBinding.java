/*
 * Gives typed access to the card, checked text and linear layout of the item_post_type layout, and
 * to the PostTypeItemViewModel bound to them. Static factories either inflate that layout or
 * attach to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated forms, and those call ViewDataBinding
 * with the layout id. setViewModel is abstract, and getViewModel returns whatever a subclass last
 * stored.
 */
package io.drasalio.android.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.newsfeed.R;
import io.drasalio.newsfeed.presentation.createPost.PostTypeItemViewModel;

public abstract class ItemPostTypeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckedTextView checkedTextView;

  @NonNull
  public final LinearLayout linear;

  @Bindable
  protected PostTypeItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve, and the three
   * views must already be found in the inflated hierarchy.
   */
  protected ItemPostTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, CheckedTextView checkedTextView, LinearLayout linear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.checkedTextView = checkedTextView;
    this.linear = linear;
  }

  public abstract void setViewModel(@Nullable PostTypeItemViewModel viewModel);

  @Nullable
  public PostTypeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPostTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the deprecated overload with the default component, so both forms share one
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostTypeBinding>inflateInternal(inflater, R.layout.item_post_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that the caller must add
    // to a parent itself.
    return ViewDataBinding.<ItemPostTypeBinding>inflateInternal(inflater,  R.layout.item_post_type, null, false, component);
  }

  public static ItemPostTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_post_type, because the layout id
    // decides which binding class is built.
    return (ItemPostTypeBinding)bind(component, view, R.layout.item_post_type);
  }
}
