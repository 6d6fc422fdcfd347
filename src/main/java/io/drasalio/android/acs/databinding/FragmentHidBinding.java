/*
 * Defines the typed view holder for the fragment_hid layout. Two TextViews, a MaterialButton and
 * the included card binding are exposed as final fields, and the bound HidFragmentViewModel is
 * kept in mViewModel, which a subclass's setViewModel fills. Every static inflate or bind overload
 * resolves to ViewDataBinding.inflateInternal or bind with R.layout.fragment_hid. The shorter
 * overloads pass DataBindingUtil's default component.
 */
package io.drasalio.android.acs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.drasalio.acs.presentation.hid.HidFragmentViewModel;
import io.drasalio.android.acs.R;

public abstract class FragmentHidBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessBtText;

  @NonNull
  public final TextView accessInfoText;

  @NonNull
  public final MaterialButton btnActivateCard;

  @NonNull
  public final ItemCardBinding card;

  @Bindable
  protected HidFragmentViewModel mViewModel;

  /**
   * The view arguments come from the subclass after it locates them in the inflated tree;
   * _localFieldCount is the number of observable slots the base class reserves.
   */
  protected FragmentHidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessBtText, TextView accessInfoText, MaterialButton btnActivateCard,
      ItemCardBinding card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessBtText = accessBtText;
    this.accessInfoText = accessInfoText;
    this.btnActivateCard = btnActivateCard;
    this.card = card;
  }

  public abstract void setViewModel(
      @Nullable HidFragmentViewModel viewModel);

  @Nullable
  public HidFragmentViewModel getViewModel() {
    // Null until a view model has been set through the subclass.
    return mViewModel;
  }

  @NonNull
  public static FragmentHidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<FragmentHidBinding>inflateInternal(inflater, R.layout.fragment_hid, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout parameters and left
    // unattached.
    return ViewDataBinding.<FragmentHidBinding>inflateInternal(inflater, R.layout.fragment_hid, null, false, component);
  }

  @NonNull
  public static FragmentHidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHidBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_hid, because the result is cast to this type.
    return (FragmentHidBinding)bind(component, view, R.layout.fragment_hid);
  }
}
