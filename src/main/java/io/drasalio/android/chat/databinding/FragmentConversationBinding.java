/*
 * Base type for the conversation screen's binding: it exposes the screen's views as final public
 * fields and holds the current ConversationFragmentViewModel. A subclass resolves the views from
 * the inflated layout, passes them up through the constructor and implements setViewModel. Callers
 * reach the avatars, message list, input, label and divider directly, while the subclass decides
 * how the view model reaches them.
 */
package io.drasalio.android.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import io.drasalio.chat.presentation.conversation.ConversationFragmentViewModel;

/** Binding of fragment_conversation.xml: its views; FragmentConversationBindingImpl binds them. */
public abstract class FragmentConversationBinding extends ViewDataBinding {
  @NonNull public final FrameLayout avatarLayout;
  @NonNull public final View divider;
  @NonNull public final MessageInput input;
  @NonNull public final ImageView ivInterlocutorAvatar;
  @NonNull public final ImageView ivInterlocutorAvatar1;
  @NonNull public final ImageView ivInterlocutorAvatar2;
  @NonNull public final MessagesList messagesList;
  @NonNull public final TextView tvSayHiLabel;

  /**
   * Written by the subclass; the getter returns it as is, with no side effects.
   */
  @Nullable
  protected ConversationFragmentViewModel mViewModel;

  /**
   * Each view is stored exactly as received, with no cast or check here; localFieldCount goes to
   * the base class, which sizes its table of observed fields from it.
   */
  protected FragmentConversationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      FrameLayout avatarLayout, View divider, MessageInput input, ImageView ivInterlocutorAvatar,
      ImageView ivInterlocutorAvatar1, ImageView ivInterlocutorAvatar2, MessagesList messagesList,
      TextView tvSayHiLabel) {
    super(bindingComponent, root, localFieldCount);
    this.avatarLayout = avatarLayout;
    this.divider = divider;
    this.input = input;
    this.ivInterlocutorAvatar = ivInterlocutorAvatar;
    this.ivInterlocutorAvatar1 = ivInterlocutorAvatar1;
    this.ivInterlocutorAvatar2 = ivInterlocutorAvatar2;
    this.messagesList = messagesList;
    this.tvSayHiLabel = tvSayHiLabel;
  }

  public abstract void setViewModel(@Nullable ConversationFragmentViewModel viewModel);

  @Nullable
  public ConversationFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
