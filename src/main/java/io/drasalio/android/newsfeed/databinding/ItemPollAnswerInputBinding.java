/*
 * Gives typed access to the answer input row of item_poll_answer_input and holds the
 * PollAnswerInputItemViewModel bound to it. The static inflate and bind methods delegate to
 * ViewDataBinding with that layout id. setViewModel is left to the subclass, which also sends
 * edited text back into the model.
 */
package io.drasalio.android.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.drasalio.android.newsfeed.R;
import io.drasalio.newsfeed.presentation.createPost.PollAnswerInputItemViewModel;

public abstract class ItemPollAnswerInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout answerInputLayout;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextInputEditText etAnswer;

  /**
   * Last model passed to setViewModel and returned by getViewModel. It is null until one is set.
   */
  @Bindable
  protected PollAnswerInputItemViewModel mViewModel;

  /**
   * Views arrive already unpacked from the layout; _localFieldCount is the number of observable
   * values the subclass tracks.
   */
  protected ItemPollAnswerInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout answerInputLayout, ImageButton btnDelete, TextInputEditText etAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerInputLayout = answerInputLayout;
    this.btnDelete = btnDelete;
    this.etAnswer = etAnswer;
  }

  /**
   * The subclass stores the model and schedules a rebind rather than updating views at once.
   */
  public abstract void setViewModel(@Nullable PollAnswerInputItemViewModel viewModel);

  @Nullable
  public PollAnswerInputItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPollAnswerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPollAnswerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPollAnswerInputBinding>inflateInternal(inflater, R.layout.item_poll_answer_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPollAnswerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPollAnswerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is not attached and gets no container layout params.
    return ViewDataBinding.<ItemPollAnswerInputBinding>inflateInternal(inflater, R.layout.item_poll_answer_input, null, false, component);
  }

  @NonNull
  public static ItemPollAnswerInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPollAnswerInputBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_poll_answer_input layout for the cast to hold.
    return (ItemPollAnswerInputBinding)bind(component, view, R.layout.item_poll_answer_input);
  }
}
