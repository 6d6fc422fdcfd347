/*
 * Gives typed access to the fragment_notification_settings layout, whose eight toggle rows each
 * come from a nested ListItemToggleBinding rather than a plain view. The short overloads supply
 * DataBindingUtil's default component. The deprecated overloads then call ViewDataBinding, either
 * to inflate R.layout.fragment_notification_settings or to bind a view already inflated from it.
 * The subclass built from the layout decides which included row lands in which field.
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

public abstract class FragmentNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ListItemToggleBinding announcementsView;

  @NonNull
  public final ListItemToggleBinding commentsView;

  @NonNull
  public final ListItemToggleBinding communityView;

  @NonNull
  public final ListItemToggleBinding eventsView;

  @NonNull
  public final ListItemToggleBinding messagesView;

  @NonNull
  public final ListItemToggleBinding servicesView;

  @NonNull
  public final ListItemToggleBinding ticketsView;

  @NonNull
  public final ListItemToggleBinding visitorsView;

  /**
   * Each row binding is stored as given and never reassigned. Because the fields are marked
   * NonNull, a subclass is expected to supply all eight.
   */
  protected FragmentNotificationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemToggleBinding announcementsView,
      ListItemToggleBinding commentsView, ListItemToggleBinding communityView,
      ListItemToggleBinding eventsView, ListItemToggleBinding messagesView,
      ListItemToggleBinding servicesView, ListItemToggleBinding ticketsView,
      ListItemToggleBinding visitorsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementsView = announcementsView;
    this.commentsView = commentsView;
    this.communityView = communityView;
    this.eventsView = eventsView;
    this.messagesView = messagesView;
    this.servicesView = servicesView;
    this.ticketsView = ticketsView;
    this.visitorsView = visitorsView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root. Otherwise
    // root, if present, only supplies layout parameters.
    return ViewDataBinding.<FragmentNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_notification_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_notification_settings, null, false, component);
  }

  public static FragmentNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the matching binding class for the existing view,
    // and the result is cast to this type.
    return (FragmentNotificationSettingsBinding)bind(component, view, R.layout.fragment_notification_settings);
  }
}
