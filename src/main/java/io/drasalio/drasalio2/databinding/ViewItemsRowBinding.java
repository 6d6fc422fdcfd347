/*
 * Abstract binding for the view_items_row layout. It holds one nullable variable, the row caption,
 * and offers static factories that either inflate the layout or attach to an already inflated
 * view, each using the library's default binding component. The concrete subclass supplies
 * setRowCaption, which writes mRowCaption; getRowCaption only reads that field back.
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

/** The binding of layout/view_items_row, with the views and variables that its callers use. */
public abstract class ViewItemsRowBinding extends ViewDataBinding {
  /**
   * Null until a caption is set; only the subclass's setter writes it.
   */
  @Nullable
  protected String mRowCaption;

  protected ViewItemsRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRowCaption(@Nullable String rowCaption);

  @Nullable
  public String getRowCaption() {
    return mRowCaption;
  }

  @NonNull
  public static ViewItemsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewItemsRowBinding>inflateInternal(inflater, R.layout.view_items_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ViewItemsRowBinding>inflateInternal(inflater, R.layout.view_items_row, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewItemsRowBinding bind(@NonNull View view) {
    // The cast assumes the binding found for view belongs to view_items_row; any other binding
    // type throws ClassCastException.
    return (ViewItemsRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_items_row);
  }
}
