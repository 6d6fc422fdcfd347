/*
 * Base type for the item_card layout binding. It holds final references to the layout's views,
 * filled once through the constructor, and the current CardItemViewModel, which only a subclass's
 * setViewModel writes. The static inflate and bind overloads turn a layout or an existing view
 * into a binding. Overloads without a component pass DataBindingUtil's default component on to the
 * deprecated ones.
 */
package io.drasalio.android.acs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.drasalio.acs.presentation.cards.CardItemViewModel;
import io.drasalio.android.acs.R;

public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final TextView cardIdNumber;

  @NonNull
  public final TextView cardProviderName;

  @NonNull
  public final TextView cardStatus;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View viewStatusColor;

  /**
   * Current model, written by the subclass's setViewModel and returned unchanged by getViewModel;
   * it stays null until a model is set.
   */
  @Bindable
  protected CardItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view references
   * are stored once and never reassigned.
   */
  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionsContainer, ImageView btnSettings, TextView cardIdNumber,
      TextView cardProviderName, TextView cardStatus, MaterialCardView cardView, TextView spaceName,
      TextView userName, View viewStatusColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsContainer = actionsContainer;
    this.btnSettings = btnSettings;
    this.cardIdNumber = cardIdNumber;
    this.cardProviderName = cardProviderName;
    this.cardStatus = cardStatus;
    this.cardView = cardView;
    this.spaceName = spaceName;
    this.userName = userName;
    this.viewStatusColor = viewStatusColor;
  }

  public abstract void setViewModel(@Nullable CardItemViewModel viewModel);

  @Nullable
  public CardItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_card. When attachToRoot is false, root only supplies layout
    // parameters and the caller adds the view itself.
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, R.layout.item_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, R.layout.item_card, null, false, component);
  }

  public static ItemCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated item_card view; the cast assumes the view really comes from that
    // layout.
    return (ItemCardBinding)bind(component, view, R.layout.item_card);
  }
}
