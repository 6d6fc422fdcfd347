/*
 * Gives callers the type for the add-post category view's binding. The layout has no variables or
 * named views. The class forwards construction to ViewDataBinding and offers static factories that
 * inflate or bind R.layout.view_add_post_category with the default component.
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

/** The binding of layout/view_add_post_category, with the views and variables that its callers use. */
public abstract class ViewAddPostCategoryBinding extends ViewDataBinding {
  /**
   * Subclasses pass their component, root view and count of observed fields.
   */
  protected ViewAddPostCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewAddPostCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<ViewAddPostCategoryBinding>inflateInternal(inflater, R.layout.view_add_post_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAddPostCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the caller has to attach the returned root.
    return ViewDataBinding.<ViewAddPostCategoryBinding>inflateInternal(inflater, R.layout.view_add_post_category, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewAddPostCategoryBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from this layout.
    return (ViewAddPostCategoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_add_post_category);
  }
}
