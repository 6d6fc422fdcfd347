/*
 * Declares the data-binding holder for the dialog_comment layout. It exposes the six named child
 * views as final fields and keeps the bound CommentDialogViewModel in a @Bindable field. Every
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_comment, and the data-binding runtime supplies the concrete subclass. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). setViewModel stays
 * abstract, so the subclass decides how a new view model becomes a rebind.
 */
package io.drasalio.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.drasalio.android.core.R;
import io.drasalio.core.presentation.dialog.commentDialog.CommentDialogViewModel;

public abstract class DialogCommentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPrimaryAction;

  @NonNull
  public final MaterialButton btnSecondaryAction;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final MaterialCardView ivCommentLayout;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel is called; the subclass reads it again on every rebind, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected CommentDialogViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments arrive already located from the subclass's mapped bindings array, so nothing is
   * looked up here.
   */
  protected DialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPrimaryAction, MaterialButton btnSecondaryAction, EditText commentText,
      MaterialCardView ivCommentLayout, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.commentText = commentText;
    this.ivCommentLayout = ivCommentLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CommentDialogViewModel viewModel);

  @Nullable
  public CommentDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommentBinding>inflateInternal(inflater, R.layout.dialog_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use inflate(LayoutInflater)
   */
  @NonNull
  @Deprecated
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root itself.
    return ViewDataBinding.<DialogCommentBinding>inflateInternal(inflater, R.layout.dialog_comment, null, false, component);
  }

  public static DialogCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use bind(View)
   */
  @Deprecated
  public static DialogCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was already inflated from dialog_comment, rather than inflating a new
    // one.
    return (DialogCommentBinding)bind(component, view, R.layout.dialog_comment);
  }
}
