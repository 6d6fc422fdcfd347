/*
 * Declares the binding type for the divider layout, which exposes no views or variables. It only
 * passes its arguments on to ViewDataBinding and offers static inflate and bind methods that go
 * through DataBindingUtil's default component.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import io.drasalio.drasalio2.R;

/** The binding of layout/component_divider, with the views and variables that its callers use. */
public abstract class ComponentDividerBinding extends ViewDataBinding {
  /**
   * The local field count is the number of observables the binding watches, and the concrete
   * binding passes 0.
   */
  protected ComponentDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ComponentDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentDividerBinding>inflateInternal(inflater, R.layout.component_divider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentDividerBinding>inflateInternal(inflater, R.layout.component_divider, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ComponentDividerBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one.
    return (ComponentDividerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_divider);
  }
}
