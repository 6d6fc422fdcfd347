/*
 * Gives typed access to the views of the list_item_checkbox layout and declares two string
 * variables, a primary and a secondary text. Callers get an instance from an inflate overload or
 * from bind. They then pass strings through the abstract setters, which the subclass turns into
 * deferred view updates. The getters return the stored strings, not what the text views currently
 * show.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class ListItemCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  /**
   * Exposed as a field, but the binding never reads it or sets any value on it.
   */
  @NonNull
  public final Barrier textBarrier;

  @Bindable
  protected String mPrimaryText;

  /**
   * May be null; the subclass passes whether it is non-null to goneUnless alongside the text
   * itself.
   */
  @Bindable
  protected String mSecondaryText;

  /**
   * The two TextViews share a type, so the order here must match the subclass's slot casts or the
   * primary and secondary texts would land in each other's views.
   */
  protected ListItemCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, TextView primaryTextView, TextView secondaryTextView, Barrier textBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.textBarrier = textBarrier;
  }

  public abstract void setPrimaryText(@Nullable String PrimaryText);

  @Nullable
  public String getPrimaryText() {
    return mPrimaryText;
  }

  public abstract void setSecondaryText(@Nullable String SecondaryText);

  @Nullable
  public String getSecondaryText() {
    return mSecondaryText;
  }

  @NonNull
  public static ListItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ListItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCheckboxBinding>inflateInternal(inflater, R.layout.list_item_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCheckboxBinding>inflateInternal(inflater, R.layout.list_item_checkbox, null, false, component);
  }

  public static ListItemCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving list_item_checkbox to this binding class; a view
    // from another layout would not produce this type.
    return (ListItemCheckboxBinding)bind(component, view, R.layout.list_item_checkbox);
  }
}
