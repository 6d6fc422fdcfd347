/*
 * Gives callers the type for the activated HID card layout's binding. It has no fields or
 * variables of its own. The static methods either inflate R.layout.layout_hid_card_activated or
 * attach to a view already built from it, always using the default binding component.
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

/** The binding of layout/layout_hid_card_activated, with the views and variables that its callers use. */
public abstract class LayoutHidCardActivatedBinding extends ViewDataBinding {
  /**
   * Passes the bindings component, root view and count of observed fields to ViewDataBinding.
   */
  protected LayoutHidCardActivatedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutHidCardActivatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; the binding comes back either
    // way.
    return ViewDataBinding.<LayoutHidCardActivatedBinding>inflateInternal(inflater, R.layout.layout_hid_card_activated, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHidCardActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root.
    return ViewDataBinding.<LayoutHidCardActivatedBinding>inflateInternal(inflater, R.layout.layout_hid_card_activated, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHidCardActivatedBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout, or the cast to this class does not hold.
    return (LayoutHidCardActivatedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_hid_card_activated);
  }
}
