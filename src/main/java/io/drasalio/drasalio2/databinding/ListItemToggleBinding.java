/*
 * Declares the abstract binding for the list_item_toggle layout. It exposes two text views, a
 * barrier and a switch, and carries two bindable strings that the concrete subclass writes into
 * the text views. The inflate overloads all reach inflateInternal with that layout id, and bind
 * adopts a view tree already inflated from it. The getters return the protected fields as they
 * stand, so a value set but not yet rebound is still visible through them.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class ListItemToggleBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  /**
   * The barrier and the switch are exposed only as views; no bindable value drives either of them
   * here.
   */
  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final Switch toggle;

  /**
   * Written by the subclass's setPrimaryText; it is null until first set.
   */
  @Bindable
  protected String mPrimaryText;

  /**
   * May stay null; the subclass treats a null value as a distinct case when binding the secondary
   * line.
   */
  @Bindable
  protected String mSecondaryText;

  /**
   * Keeps the subclass-resolved views in public final fields, so they are fixed for the life of
   * the binding.
   */
  protected ListItemToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryTextView, TextView secondaryTextView, Barrier textBarrier, Switch toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.textBarrier = textBarrier;
    this.toggle = toggle;
  }

  public abstract void setPrimaryText(@Nullable String primaryText);

  @Nullable
  public String getPrimaryText() {
    return mPrimaryText;
  }

  public abstract void setSecondaryText(@Nullable String secondaryText);

  @Nullable
  public String getSecondaryText() {
    return mSecondaryText;
  }

  @NonNull
  public static ListItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemToggleBinding>inflateInternal(inflater, R.layout.list_item_toggle, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root's layout_ attributes are applied only after the
    // caller adds it to a container.
    return ViewDataBinding.<ListItemToggleBinding>inflateInternal(inflater, R.layout.list_item_toggle, null, false, component);
  }

  public static ListItemToggleBinding bind(@NonNull View view) {
    // Adopts an existing view instead of inflating; the cast in the next overload requires that
    // the view came from list_item_toggle.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemToggleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemToggleBinding)bind(component, view, R.layout.list_item_toggle);
  }
}
