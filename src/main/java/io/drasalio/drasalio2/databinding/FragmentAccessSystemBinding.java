/*
 * Exposes the views of the fragment_access_system layout. These are a plain View called
 * accessColorBar, title and info texts, a floating action button named accessRetry, two CardViews,
 * and a VideoView with a placeholder View beside it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_access_system, and bind attaches to a
 * tree that is already inflated, using the same id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A subclass maps the eight views and passes them in
 * through the protected constructor, so every field is final and non-null.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.drasalio.drasalio2.R;

public abstract class FragmentAccessSystemBinding extends ViewDataBinding {
  /**
   * A plain View rather than a TextView or ImageView, so only generic View properties such as the
   * background can be set through this field.
   */
  @NonNull
  public final View accessColorBar;

  @NonNull
  public final TextView accessInfo;

  @NonNull
  public final FloatingActionButton accessRetry;

  @NonNull
  public final TextView accessTitle;

  @NonNull
  public final CardView cardView;

  /**
   * A separate CardView from cardView, holding the video area rather than the text area.
   */
  @NonNull
  public final CardView videoCardView;

  /**
   * A plain View kept in the same binding as videoView, so both can be reached without further
   * view lookups.
   */
  @NonNull
  public final View videoPlaceholder;

  @NonNull
  public final VideoView videoView;

  /**
   * The eight views must be passed in the order of the field declarations; a subclass that swaps
   * two views of the same type, such as the CardViews, would still compile.
   */
  protected FragmentAccessSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View accessColorBar, TextView accessInfo, FloatingActionButton accessRetry,
      TextView accessTitle, CardView cardView, CardView videoCardView, View videoPlaceholder,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessColorBar = accessColorBar;
    this.accessInfo = accessInfo;
    this.accessRetry = accessRetry;
    this.accessTitle = accessTitle;
    this.cardView = cardView;
    this.videoCardView = videoCardView;
    this.videoPlaceholder = videoPlaceholder;
    this.videoView = videoView;
  }

  /**
   * With a parent and attachToRoot false, the parent supplies layout params only, which suits a
   * fragment's onCreateView, where the container adds the view.
   */
  @NonNull
  public static FragmentAccessSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccessSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccessSystemBinding>inflateInternal(inflater, R.layout.fragment_access_system, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's XML layout params are not resolved until the view is attached.
   */
  @NonNull
  public static FragmentAccessSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccessSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccessSystemBinding>inflateInternal(inflater, R.layout.fragment_access_system, null, false, component);
  }

  public static FragmentAccessSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccessSystemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccessSystemBinding)bind(component, view, R.layout.fragment_access_system);
  }
}
