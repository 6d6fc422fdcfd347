/*
 * Holds typed references to fifteen views of the fragment_acs layout and a bindable
 * AcsFragmentViewModel, and offers static factories that inflate that layout or wrap an already
 * inflated view. The view fields are assigned once in the constructor and never reassigned. The
 * view model field starts null and is written only through the abstract setViewModel, which a
 * concrete subclass implements; getViewModel reads it back. As with the other bindings, the
 * factory overloads without a component pass DataBindingUtil's default component to the overloads
 * that take one. Those overloads give R.layout.fragment_acs to ViewDataBinding, which creates the
 * concrete binding.
 */
package io.drasalio.android.acs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.drasalio.acs.presentation.cards.AcsFragmentViewModel;
import io.drasalio.android.acs.R;

/**
 * Base class for Android Data Binding on the `fragment_acs` layout.
 */
public abstract class FragmentAcsBinding extends ViewDataBinding {
  /**
   * Groups the text views whose names begin with "add", so they can be shown or hidden together
   * through this one container.
   */
  @NonNull
  public final ConstraintLayout acsMethodsContainer;

  @NonNull
  public final TextView addAccessyAcs;

  @NonNull
  public final TextView addAirfobAcs;

  @NonNull
  public final TextView addHidAcs;

  @NonNull
  public final TextView addParakeyAcs;

  @NonNull
  public final TextView addSaltoAcs;

  @NonNull
  public final FloatingActionButton btnAddCard;

  @NonNull
  public final FloatingActionButton btnHowItWorks;

  @NonNull
  public final FloatingActionButton btnSettings;

  /**
   * Hosts Compose content inside this View-based layout; the content is set by whoever uses the
   * binding.
   */
  @NonNull
  public final ComposeView howItWorksCompose;

  @NonNull
  public final ImageView imageNothing;

  @NonNull
  public final RecyclerView recyclerCards;

  /**
   * Wraps the card list so a pull gesture can start a refresh; callers must reset its refreshing
   * state themselves.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNothingHere;

  @NonNull
  public final TextView textStartAddCard;

  @Bindable
  protected AcsFragmentViewModel mViewModel;

  /**
   * A subclass must pass the views in exactly this parameter order, because adjacent parameters
   * share a type and a swap would still compile.
   */
  protected FragmentAcsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout acsMethodsContainer, TextView addAccessyAcs, TextView addAirfobAcs,
      TextView addHidAcs, TextView addParakeyAcs, TextView addSaltoAcs,
      FloatingActionButton btnAddCard, FloatingActionButton btnHowItWorks,
      FloatingActionButton btnSettings, ComposeView howItWorksCompose, ImageView imageNothing,
      RecyclerView recyclerCards, SwipeRefreshLayout swipeRefreshLayout, TextView textNothingHere,
      TextView textStartAddCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acsMethodsContainer = acsMethodsContainer;
    this.addAccessyAcs = addAccessyAcs;
    this.addAirfobAcs = addAirfobAcs;
    this.addHidAcs = addHidAcs;
    this.addParakeyAcs = addParakeyAcs;
    this.addSaltoAcs = addSaltoAcs;
    this.btnAddCard = btnAddCard;
    this.btnHowItWorks = btnHowItWorks;
    this.btnSettings = btnSettings;
    this.howItWorksCompose = howItWorksCompose;
    this.imageNothing = imageNothing;
    this.recyclerCards = recyclerCards;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNothingHere = textNothingHere;
    this.textStartAddCard = textStartAddCard;
  }

  /**
   * Implemented by the concrete subclass; this class never assigns mViewModel itself.
   */
  public abstract void setViewModel(@Nullable AcsFragmentViewModel viewModel);

  @Nullable
  public AcsFragmentViewModel getViewModel() {
    // Returns null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentAcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this behaves like the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentAcsBinding>inflateInternal(inflater, R.layout.fragment_acs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAcsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<FragmentAcsBinding>inflateInternal(inflater, R.layout.fragment_acs, null, false, component);
  }

  @NonNull
  public static FragmentAcsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAcsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_acs layout, because the returned binding is cast
    // to this type.
    return (FragmentAcsBinding)bind(component, view, R.layout.fragment_acs);
  }
}
