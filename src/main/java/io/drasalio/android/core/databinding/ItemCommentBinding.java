/*
 * Data-binding holder for the comment row. It exposes the seven views of R.layout.item_comment as
 * final fields and keeps the bound CommentItemViewModel in mViewModel. Callers get an instance
 * through the static inflate or bind factories, which pass the layout id to the data-binding
 * runtime. The concrete subclass receives the located views through the protected constructor,
 * stores the view model in setViewModel and pushes its values into the views.
 */
package io.drasalio.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.drasalio.android.core.R;
import io.drasalio.core.presentation.comments.CommentItemViewModel;

public abstract class ItemCommentBinding extends ViewDataBinding {
  /**
   * Delete button; the implementation drives its visibility from the view model's options flow and
   * its click from the options lambda.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ConstraintLayout commentContainer;

  @NonNull
  public final ImageView ivItemCommentAvaContainer;

  /**
   * File list of the comment; the implementation drives its visibility and its items from two
   * separate flows.
   */
  @NonNull
  public final RecyclerView recyclerFiles;

  @NonNull
  public final TextView tvItemCommentAuthor;

  @NonNull
  public final TextView tvItemCommentText;

  @NonNull
  public final TextView tvItemCommentTime;

  @Bindable
  protected CommentItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses (three in the comment row
   * implementation, one per StateFlow); the view arguments arrive already located in the inflated
   * tree and are stored unchanged.
   */
  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDelete, ConstraintLayout commentContainer, ImageView ivItemCommentAvaContainer,
      RecyclerView recyclerFiles, TextView tvItemCommentAuthor, TextView tvItemCommentText,
      TextView tvItemCommentTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.commentContainer = commentContainer;
    this.ivItemCommentAvaContainer = ivItemCommentAvaContainer;
    this.recyclerFiles = recyclerFiles;
    this.tvItemCommentAuthor = tvItemCommentAuthor;
    this.tvItemCommentText = tvItemCommentText;
    this.tvItemCommentTime = tvItemCommentTime;
  }

  /**
   * Implemented by the subclass, which also marks the bindings dirty and schedules a rebind; null
   * is accepted and leads to null values being bound on the next pass.
   */
  public abstract void setViewModel(@Nullable CommentItemViewModel viewModel);

  @Nullable
  public CommentItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component set on DataBindingUtil, if any; with attachToRoot true the
   * inflated row is added to root.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container supplies layout params and the root stays detached.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  /**
   * Wraps a view that already holds the inflated item_comment layout; the cast relies on the
   * runtime creating the matching binding for that layout id.
   */
  @NonNull
  public static ItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
  }
}
