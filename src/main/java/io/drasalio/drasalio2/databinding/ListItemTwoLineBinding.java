/*
 * Declares the abstract binding for the list_item_two_line layout. It exposes a chevron image,
 * primary and secondary text views and a barrier, and carries two bindable strings that the
 * concrete subclass writes into the text views. The inflate overloads converge on inflateInternal
 * with that layout id, while bind adopts a view tree already inflated from it. The getters return
 * the stored fields directly, without waiting for a rebind.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class ListItemTwoLineBinding extends ViewDataBinding {
  /**
   * No bindable value drives the chevron or the barrier here; they are exposed only as views.
   */
  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final Barrier textBarrier;

  /**
   * Set by the subclass's setPrimaryText; it is null before the first set.
   */
  @Bindable
  protected String mPrimaryText;

  /**
   * May remain null; the subclass handles a null value separately when binding the second line.
   */
  @Bindable
  protected String mSecondaryText;

  /**
   * Stores the views the subclass resolved from the inflated root; _localFieldCount is the number
   * of observable fields it tracks.
   */
  protected ListItemTwoLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevronImageView, TextView primaryTextView, TextView secondaryTextView,
      Barrier textBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronImageView = chevronImageView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.textBarrier = textBarrier;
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
  public static ListItemTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not yet in the hierarchy.
    return ViewDataBinding.<ListItemTwoLineBinding>inflateInternal(inflater, R.layout.list_item_two_line, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTwoLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes are not resolved until the caller places the
    // view in a container.
    return ViewDataBinding.<ListItemTwoLineBinding>inflateInternal(inflater, R.layout.list_item_two_line, null, false, component);
  }

  public static ListItemTwoLineBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated; the following overload casts the result, so the
    // view must come from list_item_two_line.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTwoLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemTwoLineBinding)bind(component, view, R.layout.list_item_two_line);
  }
}
