/*
 * Provides the typed binding for the engage bottom sheet layout, which exposes no views or
 * variables; callers only obtain it. The first inflate overload attaches to a parent on request
 * and the second leaves the view unattached. bind wraps an already inflated root.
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

/** The binding of layout/fragment_engage_bottom_sheet, with the views and variables that its callers use. */
public abstract class FragmentEngageBottomSheetBinding extends ViewDataBinding {
  protected FragmentEngageBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentEngageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentEngageBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_engage_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEngageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentEngageBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_engage_bottom_sheet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEngageBottomSheetBinding bind(@NonNull View view) {
    // Uses the default binding component and the bottom sheet layout id to find or create the
    // binding for this view.
    return (FragmentEngageBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_engage_bottom_sheet);
  }
}
