/*
 * Gives typed access to two views of the list_item_category_scroller layout: a
 * HorizontalScrollView and a LinearLayout held as buttonsContainer. It declares no bound
 * variables, so the binding itself never changes their content. Callers work on the two fields
 * directly once they have an instance from an inflate overload or from bind.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class ListItemCategoryScrollerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * No variables exist here, so the abstract class fills only the two view fields and leaves all
   * updates to the caller.
   */
  protected ListItemCategoryScrollerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsContainer, HorizontalScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ListItemCategoryScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the library default, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemCategoryScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCategoryScrollerBinding>inflateInternal(inflater, R.layout.list_item_category_scroller, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCategoryScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root has no container until
    // the caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemCategoryScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id passed here decides which concrete binding the library creates for the
    // inflated views.
    return ViewDataBinding.<ListItemCategoryScrollerBinding>inflateInternal(inflater, R.layout.list_item_category_scroller, null, false, component);
  }

  public static ListItemCategoryScrollerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemCategoryScrollerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library resolving list_item_category_scroller to this binding class;
    // a view from another layout would not yield this type.
    return (ListItemCategoryScrollerBinding)bind(component, view, R.layout.list_item_category_scroller);
  }
}
