/*
 * Gives callers the type for the pay buttons layout's binding. It declares no views or variables.
 * It only passes construction up to ViewDataBinding and offers static methods to inflate or bind
 * R.layout.layout_pay_buttons.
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

/** The binding of layout/layout_pay_buttons, with the views and variables that its callers use. */
public abstract class LayoutPayButtonsBinding extends ViewDataBinding {
  /**
   * The subclass calls this with its component, root view and count of observed fields.
   */
  protected LayoutPayButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPayButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; attachToRoot decides whether root receives the new
    // view.
    return ViewDataBinding.<LayoutPayButtonsBinding>inflateInternal(inflater, R.layout.layout_pay_buttons, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPayButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; attaching the root is left to the caller.
    return ViewDataBinding.<LayoutPayButtonsBinding>inflateInternal(inflater, R.layout.layout_pay_buttons, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPayButtonsBinding bind(@NonNull View view) {
    // Works only for a view inflated from this layout, as the cast assumes.
    return (LayoutPayButtonsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_pay_buttons);
  }
}
