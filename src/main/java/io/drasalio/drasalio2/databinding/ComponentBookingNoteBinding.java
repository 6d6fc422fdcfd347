/*
 * Typed holder for the component_booking_note layout, exposing its header TextView and an add-note
 * MaterialButton. Callers either inflate the layout, optionally into a parent, or wrap an already
 * inflated view with bind. The overloads without a component argument fill in DataBindingUtil's
 * default component and call the deprecated variants. The protected constructor receives the views
 * a subclass has resolved.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.drasalio.drasalio2.R;

public abstract class ComponentBookingNoteBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addNoteButton;

  @NonNull
  public final TextView header;

  protected ComponentBookingNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addNoteButton, TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNoteButton = addNoteButton;
    this.header = header;
  }

  @NonNull
  public static ComponentBookingNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the tree is added to root; otherwise root, if
    // given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBookingNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentBookingNoteBinding>inflateInternal(inflater, R.layout.component_booking_note, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentBookingNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBookingNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentBookingNoteBinding>inflateInternal(inflater, R.layout.component_booking_note, null, false, component);
  }

  public static ComponentBookingNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentBookingNoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view.
    return (ComponentBookingNoteBinding)bind(component, view, R.layout.component_booking_note);
  }
}
