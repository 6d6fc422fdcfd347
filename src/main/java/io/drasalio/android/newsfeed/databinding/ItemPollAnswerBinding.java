/*
 * Gives typed access to the views of the item_poll_answer layout and holds the PollAnswerViewModel
 * bound to it. The static inflate and bind methods all route to ViewDataBinding with
 * R.layout.item_poll_answer, and the binding they return is cast to this type. Callers then hand a
 * view model to setViewModel, which a subclass implements. The public view fields are final, so
 * each is assigned once in the constructor and cannot be replaced later.
 */
package io.drasalio.android.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import io.drasalio.android.newsfeed.R;
import io.drasalio.newsfeed.presentation.newsfeedList.PollAnswerViewModel;

public abstract class ItemPollAnswerBinding extends ViewDataBinding {
  @NonNull
  public final CardView answerCard;

  @NonNull
  public final CheckedTextView checkPollAnswer;

  @NonNull
  public final MaterialCheckBox checkboxPollAnswer;

  @NonNull
  public final FrameLayout layoutParticipants;

  @NonNull
  public final TextView tvPollAnswerPercentage;

  @NonNull
  public final View viewAnswerPercents;

  /**
   * Last model passed to setViewModel and returned by getViewModel. It stays null until one is
   * set.
   */
  @Bindable
  protected PollAnswerViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass tracks. The
   * subclass passes the views it unpacked from the layout in this parameter order.
   */
  protected ItemPollAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView answerCard, CheckedTextView checkPollAnswer, MaterialCheckBox checkboxPollAnswer,
      FrameLayout layoutParticipants, TextView tvPollAnswerPercentage, View viewAnswerPercents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCard = answerCard;
    this.checkPollAnswer = checkPollAnswer;
    this.checkboxPollAnswer = checkboxPollAnswer;
    this.layoutParticipants = layoutParticipants;
    this.tvPollAnswerPercentage = tvPollAnswerPercentage;
    this.viewAnswerPercents = viewAnswerPercents;
  }

  /**
   * The subclass stores the model, marks the binding dirty and schedules a rebind, so views update
   * later rather than inside this call.
   */
  public abstract void setViewModel(@Nullable PollAnswerViewModel viewModel);

  @Nullable
  public PollAnswerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPollAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPollAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, LayoutInflater uses root only to build layout params, and the
    // caller must add the view itself.
    return ViewDataBinding.<ItemPollAnswerBinding>inflateInternal(inflater, R.layout.item_poll_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPollAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPollAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ItemPollAnswerBinding>inflateInternal(inflater, R.layout.item_poll_answer, null, false, component);
  }

  @NonNull
  public static ItemPollAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPollAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated item_poll_answer layout, because the result is
    // cast to this binding type.
    return (ItemPollAnswerBinding)bind(component, view, R.layout.item_poll_answer);
  }
}
