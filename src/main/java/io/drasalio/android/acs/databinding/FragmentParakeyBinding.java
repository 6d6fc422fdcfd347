/*
 * Exposes the views of the fragment_parakey layout and gives static factories that either inflate
 * that layout or attach a binding to an existing view of it. The short overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones. Those pass
 * R.layout.fragment_parakey to ViewDataBinding, which builds the layout's concrete binding. The
 * class declares no variables, so there is no view model to set.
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

public abstract class FragmentParakeyBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btnPrimaryAction;

  @NonNull
  public final MaterialCardView ivLogo;

  @NonNull
  public final TextView tvAccessCardLabel;

  @NonNull
  public final TextView tvAccessCardParakeyLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Every view field is assigned exactly once here from the slots the concrete subclass maps, and
   * the local field count goes straight to the base class.
   */
  protected FragmentParakeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPrimaryAction, MaterialCardView ivLogo, TextView tvAccessCardLabel,
      TextView tvAccessCardParakeyLabel, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimaryAction = btnPrimaryAction;
    this.ivLogo = ivLogo;
    this.tvAccessCardLabel = tvAccessCardLabel;
    this.tvAccessCardParakeyLabel = tvAccessCardParakeyLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentParakeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentParakeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentParakeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: root supplies the layout parameters and,
    // when attachToRoot is true, also receives the inflated view.
    return ViewDataBinding.<FragmentParakeyBinding>inflateInternal(inflater, R.layout.fragment_parakey, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentParakeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<FragmentParakeyBinding>inflateInternal(inflater, R.layout.fragment_parakey, null, false, component);
  }

  @NonNull
  public static FragmentParakeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentParakeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this layout's binding class.
    return (FragmentParakeyBinding)bind(component, view, R.layout.fragment_parakey);
  }
}
