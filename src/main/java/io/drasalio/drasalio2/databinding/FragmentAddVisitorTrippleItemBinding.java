/*
 * Declares the typed handle for the three-field visitor item: three nested simple-item bindings
 * and a remove button, fixed at construction and read directly by callers. The static inflate
 * overloads create the views and the binding together, while bind wraps a view tree that already
 * exists.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import io.drasalio.drasalio2.R;

/** The binding of layout/fragment_add_visitor_tripple_item, with the views and variables that its callers use. */
public abstract class FragmentAddVisitorTrippleItemBinding extends ViewDataBinding {
  /**
   * Each nested binding belongs to one included simple-item layout. The concrete subclass links
   * them so that invalidation and rebinding reach all three.
   */
  @NonNull
  public final FragmentAddVisitorSimpleItemBinding firstText;

  @NonNull
  public final FragmentAddVisitorSimpleItemBinding secondText;

  @NonNull
  public final FragmentAddVisitorSimpleItemBinding thirdText;

  @NonNull
  public final View removeButton;

  protected FragmentAddVisitorTrippleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentAddVisitorSimpleItemBinding firstText, FragmentAddVisitorSimpleItemBinding secondText, FragmentAddVisitorSimpleItemBinding thirdText, View removeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.removeButton = removeButton;
  }

  @NonNull
  public static FragmentAddVisitorTrippleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentAddVisitorTrippleItemBinding>inflateInternal(inflater, R.layout.fragment_add_visitor_tripple_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddVisitorTrippleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentAddVisitorTrippleItemBinding>inflateInternal(inflater, R.layout.fragment_add_visitor_tripple_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddVisitorTrippleItemBinding bind(@NonNull View view) {
    return (FragmentAddVisitorTrippleItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_visitor_tripple_item);
  }
}
