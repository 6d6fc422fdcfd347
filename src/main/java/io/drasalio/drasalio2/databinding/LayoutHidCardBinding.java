/*
 * Gives callers the type for the HID card layout's binding. The layout has no variables or named
 * views. The class forwards construction to ViewDataBinding and offers static inflate and bind
 * entry points for R.layout.layout_hid_card.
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

/** The binding of layout/layout_hid_card, with the views and variables that its callers use. */
public abstract class LayoutHidCardBinding extends ViewDataBinding {
  /**
   * Called only by subclasses, with the component, root and observed-field count.
   */
  protected LayoutHidCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutHidCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root is the optional parent, and attachToRoot decides
    // whether the view is added to it.
    return ViewDataBinding.<LayoutHidCardBinding>inflateInternal(inflater, R.layout.layout_hid_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHidCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root comes back detached.
    return ViewDataBinding.<LayoutHidCardBinding>inflateInternal(inflater, R.layout.layout_hid_card, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHidCardBinding bind(@NonNull View view) {
    // The view must come from this layout for the cast to succeed.
    return (LayoutHidCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_hid_card);
  }
}
