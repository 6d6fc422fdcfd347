/*
 * Abstract binding for item_calendar_event that holds a CalendarEventItemViewModel for the
 * layout's expressions and exposes no view fields. setViewModel is left to subclasses, and
 * getViewModel just returns the stored field. Inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.item_calendar_event, using the default component
 * when none is given. bind casts the binding the superclass returns for an existing view.
 */
package io.drasalio.android.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.newsfeed.R;
import io.drasalio.newsfeed.presentation.newsfeedList.CalendarEventItemViewModel;

public abstract class ItemCalendarEventBinding extends ViewDataBinding {
  @Bindable
  protected CalendarEventItemViewModel mViewModel;

  protected ItemCalendarEventBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CalendarEventItemViewModel viewModel);

  @Nullable
  public CalendarEventItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ItemCalendarEventBinding>inflateInternal(inflater, R.layout.item_calendar_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root has no parent layout params and must be attached by
    // the caller.
    return ViewDataBinding.<ItemCalendarEventBinding>inflateInternal(inflater, R.layout.item_calendar_event, null, false, component);
  }

  public static ItemCalendarEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_calendar_event, whose id selects the
    // binding the superclass builds.
    return (ItemCalendarEventBinding)bind(component, view, R.layout.item_calendar_event);
  }
}
