/*
 * Declares the typed binding for the issue rating layout: one final field per view with an id,
 * plus the bindable view model that the subclass pushes into those views. The inflate and bind
 * factories all route into ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_issue_rating. That path ends in DataBinderMapperImpl, which builds
 * FragmentIssueRatingBindingImpl. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package io.drasalio.android.ticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.drasalio.android.ticketing.R;
import io.drasalio.ticketing.presentation.rating.IssueRatingFragmentViewModel;

public abstract class FragmentIssueRatingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancelRating;

  @NonNull
  public final MaterialButton btnSubmitRating;

  @NonNull
  public final TextInputEditText inputComment;

  @NonNull
  public final TextInputLayout layoutComment;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvCommentsTitle;

  @NonNull
  public final TextView tvIssueRatingTitle;

  @NonNull
  public final TextView tvRatingBad;

  @NonNull
  public final TextView tvRatingGreat;

  /**
   * Holds the last value given to setViewModel. getViewModel returns it directly, so it is null
   * until a view model is set.
   */
  @Bindable
  protected IssueRatingFragmentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the impl passes 4.
   * The view arguments are taken by index from the bindings array the subclass builds.
   */
  protected FragmentIssueRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCancelRating, MaterialButton btnSubmitRating,
      TextInputEditText inputComment, TextInputLayout layoutComment, RatingBar ratingBar,
      TextView tvCommentsTitle, TextView tvIssueRatingTitle, TextView tvRatingBad,
      TextView tvRatingGreat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelRating = btnCancelRating;
    this.btnSubmitRating = btnSubmitRating;
    this.inputComment = inputComment;
    this.layoutComment = layoutComment;
    this.ratingBar = ratingBar;
    this.tvCommentsTitle = tvCommentsTitle;
    this.tvIssueRatingTitle = tvIssueRatingTitle;
    this.tvRatingBad = tvRatingBad;
    this.tvRatingGreat = tvRatingGreat;
  }

  public abstract void setViewModel(@Nullable IssueRatingFragmentViewModel viewModel);

  @Nullable
  public IssueRatingFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentIssueRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIssueRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIssueRatingBinding>inflateInternal(inflater, R.layout.fragment_issue_rating, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIssueRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIssueRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<FragmentIssueRatingBinding>inflateInternal(inflater, R.layout.fragment_issue_rating, null, false, component);
  }

  @NonNull
  public static FragmentIssueRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIssueRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns FragmentIssueRatingBindingImpl for this layout. A
    // root tag that does not match makes the mapper throw.
    return (FragmentIssueRatingBinding)bind(component, view, R.layout.fragment_issue_rating);
  }
}
