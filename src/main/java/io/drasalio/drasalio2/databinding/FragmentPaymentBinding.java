/*
 * Gives typed access to the views of the fragment_payment layout: a hero image, product name, type
 * and price texts, an info icon, a cancellation notice, and a payment details section with its
 * container and indicator. It also exposes a components container, start and end guidelines, a
 * bottom divider and a NestedScrollView. It adds no behaviour of its own. The inflate overloads
 * create the tree from R.layout.fragment_payment and the bind overloads wrap a tree already
 * inflated. The short forms pass DataBindingUtil's default component to the deprecated forms,
 * which call ViewDataBinding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class FragmentPaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookingCancellationNoticeView;

  @NonNull
  public final LinearLayout componentsContainer;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView heroImageView;

  @NonNull
  public final LinearLayout paymentDetailsContainer;

  @NonNull
  public final ImageView paymentDetailsIndicator;

  @NonNull
  public final LinearLayout paymentDetailsView;

  @NonNull
  public final ImageView productInfoView;

  @NonNull
  public final TextView productNameView;

  @NonNull
  public final TextView productPriceView;

  @NonNull
  public final TextView productTypeView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Each field is assigned once here and never changed, so a view taken from this holder stays the
   * same object for the binding's life. _localFieldCount tells ViewDataBinding how many observable
   * fields it tracks.
   */
  protected FragmentPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookingCancellationNoticeView, LinearLayout componentsContainer, View dividerBottom,
      Guideline endGuideline, ImageView heroImageView, LinearLayout paymentDetailsContainer,
      ImageView paymentDetailsIndicator, LinearLayout paymentDetailsView, ImageView productInfoView,
      TextView productNameView, TextView productPriceView, TextView productTypeView,
      NestedScrollView scrollView, Guideline startGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingCancellationNoticeView = bookingCancellationNoticeView;
    this.componentsContainer = componentsContainer;
    this.dividerBottom = dividerBottom;
    this.endGuideline = endGuideline;
    this.heroImageView = heroImageView;
    this.paymentDetailsContainer = paymentDetailsContainer;
    this.paymentDetailsIndicator = paymentDetailsIndicator;
    this.paymentDetailsView = paymentDetailsView;
    this.productInfoView = productInfoView;
    this.productNameView = productNameView;
    this.productPriceView = productPriceView;
    this.productTypeView = productTypeView;
    this.scrollView = scrollView;
    this.startGuideline = startGuideline;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated. ViewDataBinding returns the binding matching that
    // layout, typed as this class.
    return ViewDataBinding.<FragmentPaymentBinding>inflateInternal(inflater, R.layout.fragment_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentPaymentBinding>inflateInternal(inflater, R.layout.fragment_payment, null, false, component);
  }

  public static FragmentPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class used to map the existing view before the cast.
    return (FragmentPaymentBinding)bind(component, view, R.layout.fragment_payment);
  }
}
