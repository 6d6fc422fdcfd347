/*
 * Declares the abstract binding for the newsfeed_fragment layout. It exposes the swipe refresh
 * container, the nested scroll view, a linear layout, the recycler and the nested binding for the
 * category scroller. It declares no bindable variables, so it only offers typed access to views
 * after inflation. The inflate overloads all reach inflateInternal with the newsfeed_fragment id,
 * and bind adopts a view tree already inflated from that layout.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.drasalio.drasalio2.R;

public abstract class NewsfeedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A child binding rather than a plain view, so its own views and variables are reached through
   * it instead of through this class.
   */
  @NonNull
  public final ListItemCategoryScrollerBinding scroller;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores the views and child binding resolved by the subclass in final fields, so they stay
   * fixed for the binding's lifetime.
   */
  protected NewsfeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main, NestedScrollView nestedScrollView, RecyclerView recycler,
      ListItemCategoryScrollerBinding scroller, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.recycler = recycler;
    this.scroller = scroller;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static NewsfeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes DataBindingUtil's default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsfeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only shapes the root's layout parameters, and the caller
    // adds the view itself.
    return ViewDataBinding.<NewsfeedFragmentBinding>inflateInternal(inflater, R.layout.newsfeed_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewsfeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsfeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are unresolved until the view is placed in a
    // container.
    return ViewDataBinding.<NewsfeedFragmentBinding>inflateInternal(inflater, R.layout.newsfeed_fragment, null, false, component);
  }

  public static NewsfeedFragmentBinding bind(@NonNull View view) {
    // Adopts an existing view instead of inflating; the next overload casts the result, so the
    // view must come from newsfeed_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsfeedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsfeedFragmentBinding)bind(component, view, R.layout.newsfeed_fragment);
  }
}
