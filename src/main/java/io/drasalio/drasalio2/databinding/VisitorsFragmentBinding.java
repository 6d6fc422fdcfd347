/*
 * Abstract binding for the visitors_fragment layout. It exposes the coordinator layout and the
 * swipe-refresh layout as final, non-null fields that the constructor sets once. It declares no
 * variables. The static factories inflate the layout or attach to an existing root view, each with
 * the default binding component, and return the concrete binding that fills both fields.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.drasalio.drasalio2.R;

/** The binding of layout/visitors_fragment, with the views and variables that its callers use. */
public abstract class VisitorsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The two views arrive already looked up by the subclass, which passes 0 for _localFieldCount
   * because it observes no fields.
   */
  protected VisitorsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static VisitorsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<VisitorsFragmentBinding>inflateInternal(inflater, R.layout.visitors_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VisitorsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view is not attached and gets no layout parameters from a
    // container; the caller adds it.
    return ViewDataBinding.<VisitorsFragmentBinding>inflateInternal(inflater, R.layout.visitors_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static VisitorsFragmentBinding bind(@NonNull View view) {
    // If the binding found for view is of another type, the cast throws ClassCastException.
    return (VisitorsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.visitors_fragment);
  }
}
