/*
 * Gives callers the type for the visitor bottom sheet's binding. The layout has no variables or
 * named views, so the class only forwards construction to ViewDataBinding. It also offers static
 * factories that inflate the layout or bind an existing view.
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

/** The binding of layout/fragment_visitor_bottom_sheet, with the views and variables that its callers use. */
public abstract class FragmentVisitorBottomSheetBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Its subclass passes
   * 0.
   */
  protected FragmentVisitorBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentVisitorBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_visitor_bottom_sheet with the default binding component and
    // returns it typed as this class.
    return ViewDataBinding.<FragmentVisitorBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_visitor_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVisitorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is not attached to anything.
    return ViewDataBinding.<FragmentVisitorBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_visitor_bottom_sheet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVisitorBottomSheetBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the cast relies on that layout id.
    return (FragmentVisitorBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_visitor_bottom_sheet);
  }
}
