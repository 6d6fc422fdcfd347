/*
 * Data-binding holder for a bottom-sheet list item made of a single MaterialButton, exposed as
 * btnItem. It declares no bindable variables. The static factories inflate
 * R.layout.item_dialog_list_bottom_sheet or wrap an existing view through the data-binding
 * runtime, and the concrete subclass passes the button in through the protected constructor.
 */
package io.drasalio.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.drasalio.android.core.R;

public abstract class ItemDialogListBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnItem;

  /**
   * _localFieldCount is 0 in the implementation because nothing is observed.
   */
  protected ItemDialogListBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnItem = btnItem;
  }

  /**
   * With attachToRoot true the inflated button is added to root; the default binding component
   * from DataBindingUtil is used.
   */
  @NonNull
  public static ItemDialogListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogListBottomSheetBinding>inflateInternal(inflater, R.layout.item_dialog_list_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ItemDialogListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDialogListBottomSheetBinding>inflateInternal(inflater, R.layout.item_dialog_list_bottom_sheet, null, false, component);
  }

  /**
   * view must be the root of this layout for the cast to succeed.
   */
  @NonNull
  public static ItemDialogListBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogListBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDialogListBottomSheetBinding)bind(component, view, R.layout.item_dialog_list_bottom_sheet);
  }
}
