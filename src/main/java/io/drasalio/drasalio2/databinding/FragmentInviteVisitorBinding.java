/*
 * Gives typed access to the views and included item bindings of the fragment_invite_visitor
 * layout, plus static inflate and bind entry points. Every inflate and bind overload ends in the
 * ViewDataBinding library with R.layout.fragment_invite_visitor. The forms without a component
 * pass DataBindingUtil.getDefaultComponent() to their deprecated twins. The protected constructor
 * only stores the references its subclass hands it.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.drasalio.drasalio2.R;

public abstract class FragmentInviteVisitorBinding extends ViewDataBinding {
  @NonNull
  public final TextView addVisitorButton;

  /**
   * conciergeMessage and visitorMessage share one item binding type, and startDate and endDate
   * share another, so each pair is told apart only by its field, not by its type.
   */
  @NonNull
  public final FragmentAddVisitorMessageItemBinding conciergeMessage;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FragmentAddVisitorSimpleItemBinding endDate;

  @NonNull
  public final FragmentAddVisitorSimpleItemBinding startDate;

  @NonNull
  public final MaterialButton submitVisitorsButton;

  @NonNull
  public final FragmentAddVisitorMessageItemBinding visitorMessage;

  @NonNull
  public final LinearLayout visitorPairContainer;

  @NonNull
  public final FragmentAddVisitorTrippleItemBinding visitorTripple;

  protected FragmentInviteVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addVisitorButton, FragmentAddVisitorMessageItemBinding conciergeMessage,
      CoordinatorLayout coordinatorLayout, FragmentAddVisitorSimpleItemBinding endDate,
      FragmentAddVisitorSimpleItemBinding startDate, MaterialButton submitVisitorsButton,
      FragmentAddVisitorMessageItemBinding visitorMessage, LinearLayout visitorPairContainer,
      FragmentAddVisitorTrippleItemBinding visitorTripple) {
    // The superclass keeps the component, the root and the count of observed local fields before
    // the nine references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addVisitorButton = addVisitorButton;
    this.conciergeMessage = conciergeMessage;
    this.coordinatorLayout = coordinatorLayout;
    this.endDate = endDate;
    this.startDate = startDate;
    this.submitVisitorsButton = submitVisitorsButton;
    this.visitorMessage = visitorMessage;
    this.visitorPairContainer = visitorPairContainer;
    this.visitorTripple = visitorTripple;
  }

  @NonNull
  public static FragmentInviteVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot follow LayoutInflater: a non-null root provides layout params, and the
    // view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInviteVisitorBinding>inflateInternal(inflater, R.layout.fragment_invite_visitor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInviteVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params, so the caller places getRoot() in a
    // hierarchy.
    return ViewDataBinding.<FragmentInviteVisitorBinding>inflateInternal(inflater, R.layout.fragment_invite_visitor, null, false, component);
  }

  @NonNull
  public static FragmentInviteVisitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteVisitorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that was already inflated; the cast holds only for a view from
    // fragment_invite_visitor.
    return (FragmentInviteVisitorBinding)bind(component, view, R.layout.fragment_invite_visitor);
  }
}
