/*
 * Exposes the views of the Salto fragment layout, including a nested item-card binding, along with
 * a bindable SaltoFragmentViewModel that the concrete subclass stores through setViewModel. The
 * static inflate and bind factories match the Parakey ones: the short forms use DataBindingUtil's
 * default component, and the rest hand R.layout.fragment_salto to ViewDataBinding, which returns
 * the concrete binding.
 */
package io.drasalio.android.acs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.drasalio.acs.presentation.salto.SaltoFragmentViewModel;
import io.drasalio.android.acs.R;

public abstract class FragmentSaltoBinding extends ViewDataBinding {

  @NonNull
  public final TextView accessInfo;

  @NonNull
  public final FloatingActionButton accessRetry;

  @NonNull
  public final TextView accessTitle;

  /**
   * A child binding for the included card layout rather than a plain view, so it has its own
   * variables and its own rebinding.
   */
  @NonNull
  public final ItemCardBinding card;

  @NonNull
  public final CardView videoCardView;

  @NonNull
  public final View videoPlaceholder;

  @NonNull
  public final VideoView videoView;

  /**
   * Protected, so the concrete binding writes it in setViewModel; it stays null until a view model
   * is set.
   */
  @Bindable
  protected SaltoFragmentViewModel mViewModel;

  /**
   * All view references are fixed here once, and the local field count is passed on unchanged to
   * the base class.
   */
  protected FragmentSaltoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessInfo, FloatingActionButton accessRetry, TextView accessTitle, ItemCardBinding card,
      CardView videoCardView, View videoPlaceholder, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessInfo = accessInfo;
    this.accessRetry = accessRetry;
    this.accessTitle = accessTitle;
    this.card = card;
    this.videoCardView = videoCardView;
    this.videoPlaceholder = videoPlaceholder;
    this.videoView = videoView;
  }

  /**
   * The subclass stores the value in mViewModel and schedules the views to be rebound from it.
   */
  public abstract void setViewModel(@Nullable SaltoFragmentViewModel viewModel);

  @Nullable
  public SaltoFragmentViewModel getViewModel() {
    // Returns whatever the last setViewModel call stored, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FragmentSaltoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSaltoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaltoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSaltoBinding>inflateInternal(inflater, R.layout.fragment_salto, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSaltoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSaltoBinding>inflateInternal(inflater, R.layout.fragment_salto, null, false, component);
  }

  @NonNull
  public static FragmentSaltoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaltoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSaltoBinding)bind(component, view, R.layout.fragment_salto);
  }
}
