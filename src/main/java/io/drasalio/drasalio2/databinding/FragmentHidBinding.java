/*
 * Exposes typed references to the widgets of the fragment_hid layout, plus the static entry points
 * that create such a binding or attach one to a view. Every inflate and bind overload ends in the
 * ViewDataBinding library with R.layout.fragment_hid. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated, component-taking twins. Subclasses
 * supply the view instances through the protected constructor, which only stores them.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import io.drasalio.drasalio2.R;

public abstract class FragmentHidBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessInfoText;

  @NonNull
  public final ImageView accessNoticeIcon;

  @NonNull
  public final MaterialButton btnActivateCard;

  @NonNull
  public final LinearLayout cardTempContainer;

  @NonNull
  public final ViewPager hidCarPager;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TabLayout tabLayout;

  protected FragmentHidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessInfoText, ImageView accessNoticeIcon, MaterialButton btnActivateCard,
      LinearLayout cardTempContainer, ViewPager hidCarPager, SwipeRefreshLayout swipeLayout,
      TabLayout tabLayout) {
    // The superclass keeps the binding component, the root view and the count of observed local
    // fields; the view arguments are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessInfoText = accessInfoText;
    this.accessNoticeIcon = accessNoticeIcon;
    this.btnActivateCard = btnActivateCard;
    this.cardTempContainer = cardTempContainer;
    this.hidCarPager = hidCarPager;
    this.swipeLayout = swipeLayout;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentHidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and goes to the deprecated overload. A non-null root supplies
    // layout params, and the root view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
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
    // A null parent and false inflate the root detached, with no parent layout params, so the
    // caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentHidBinding>inflateInternal(inflater, R.layout.fragment_hid, null, false, component);
  }

  @NonNull
  public static FragmentHidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHidBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated instead of inflating a new one; the cast holds
    // only when the view came from R.layout.fragment_hid.
    return (FragmentHidBinding)bind(component, view, R.layout.fragment_hid);
  }
}
