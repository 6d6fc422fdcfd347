/*
 * Holds typed references to each id-bearing view of the service provider profile layout, plus the
 * binding of its included items row, and offers static factories that inflate that layout or
 * attach to an existing view. Each inflate or bind overload without a component forwards to its
 * component-taking twin with DataBindingUtil's default component. That twin passes
 * R.layout.fragment_service_provider_profile to ViewDataBinding.inflateInternal or bind. The
 * constructor is protected, so instances come only from a concrete subclass that supplies the
 * already resolved views.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import io.drasalio.drasalio2.R;

/**
 * Every field is final and set once in the constructor, so the view references never change for
 * the life of a binding.
 */
public abstract class FragmentServiceProviderProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final LinearLayout addressAction;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView bioView;

  @NonNull
  public final Barrier bottomTitleBarrier;

  @NonNull
  public final LinearLayout emailAction;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView heroImageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout phoneAction;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final View productsDivider;

  /**
   * Unlike the other fields this is a nested binding, not a View; the row's own views and caption
   * are reached through it.
   */
  @NonNull
  public final ViewItemsRowBinding productsView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final CardView vacancyBackground;

  @NonNull
  public final LinearLayout vacancyContainer;

  @NonNull
  public final TextView vacancyLabel;

  @NonNull
  public final LinearLayout websiteAction;

  @NonNull
  public final TextView websiteTextView;

  /**
   * _localFieldCount tells the superclass how many observed fields the subclass tracks. The
   * remaining arguments are stored unchanged, so a subclass must pass the views in exactly this
   * parameter order. Several share a type, so a swap would still compile.
   */
  protected FragmentServiceProviderProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionsContainer, LinearLayout addressAction,
      TextView addressTextView, RoundedImageView avatarView, TextView bioView,
      Barrier bottomTitleBarrier, LinearLayout emailAction, TextView emailTextView,
      Guideline endGuideline, ImageView heroImageView, TextView nameView, LinearLayout phoneAction,
      TextView phoneTextView, View productsDivider, ViewItemsRowBinding productsView,
      Guideline startGuideline, CardView vacancyBackground, LinearLayout vacancyContainer,
      TextView vacancyLabel, LinearLayout websiteAction, TextView websiteTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsContainer = actionsContainer;
    this.addressAction = addressAction;
    this.addressTextView = addressTextView;
    this.avatarView = avatarView;
    this.bioView = bioView;
    this.bottomTitleBarrier = bottomTitleBarrier;
    this.emailAction = emailAction;
    this.emailTextView = emailTextView;
    this.endGuideline = endGuideline;
    this.heroImageView = heroImageView;
    this.nameView = nameView;
    this.phoneAction = phoneAction;
    this.phoneTextView = phoneTextView;
    this.productsDivider = productsDivider;
    this.productsView = productsView;
    this.startGuideline = startGuideline;
    this.vacancyBackground = vacancyBackground;
    this.vacancyContainer = vacancyContainer;
    this.vacancyLabel = vacancyLabel;
    this.websiteAction = websiteAction;
    this.websiteTextView = websiteTextView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it; with true, the inflated view becomes a child of root.
   */
  @NonNull
  public static FragmentServiceProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServiceProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result as this binding type, so the layout must be one that data
    // binding maps to this class.
    return ViewDataBinding.<FragmentServiceProviderProfileBinding>inflateInternal(inflater, R.layout.fragment_service_provider_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added somewhere.
   */
  @NonNull
  public static FragmentServiceProviderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServiceProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceProviderProfileBinding>inflateInternal(inflater, R.layout.fragment_service_provider_profile, null, false, component);
  }

  /**
   * Use this when the layout was inflated without the binding; the view passed must be that
   * layout's root.
   */
  public static FragmentServiceProviderProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceProviderProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout maps to this binding class.
    return (FragmentServiceProviderProfileBinding)bind(component, view, R.layout.fragment_service_provider_profile);
  }
}
