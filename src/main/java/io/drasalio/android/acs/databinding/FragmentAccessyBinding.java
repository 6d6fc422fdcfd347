/*
 * Holds typed references to four views of the fragment_accessy layout, and offers static factories
 * that either inflate that layout or wrap a view that is already inflated. The inflate and bind
 * overloads that take no component pass DataBindingUtil's default component to the overloads that
 * do take one. Those overloads hand the layout id to ViewDataBinding, which builds the matching
 * binding object. Each view field is set once in the constructor and never reassigned.
 */
package io.drasalio.android.acs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.drasalio.android.acs.R;

/**
 * Base class for Android Data Binding on the `fragment_accessy` layout.
 */
public abstract class FragmentAccessyBinding extends ViewDataBinding {
  /**
   * Like the other three view fields, this is marked non-null: a subclass must supply a real view
   * for it.
   */
  @NonNull
  public final MaterialButton btnPrimaryAction;

  @NonNull
  public final MaterialCardView ivLogo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the views they found in the layout; _localFieldCount is forwarded unchanged to
   * ViewDataBinding as the number of observed fields.
   */
  protected FragmentAccessyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPrimaryAction, MaterialCardView ivLogo, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimaryAction = btnPrimaryAction;
    this.ivLogo = ivLogo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAccessyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // defaultComponent), so both paths share one implementation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccessyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentAccessyBinding>inflateInternal(inflater, R.layout.fragment_accessy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccessyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccessyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the result is neither attached nor given layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentAccessyBinding>inflateInternal(inflater, R.layout.fragment_accessy, null, false, component);
  }

  @NonNull
  public static FragmentAccessyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccessyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_accessy layout, since the result is cast
    // to this type.
    return (FragmentAccessyBinding)bind(component, view, R.layout.fragment_accessy);
  }
}
