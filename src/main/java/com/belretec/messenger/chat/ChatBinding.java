package com.belretec.messenger.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.chat.ui.view.TypingIndicatorView;
import com.belretec.messenger.ui.customview.shimmer.ShimmerContainerView;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of the conversation screen that ConversationFragmentBinder binds, as the view-binding generator makes them (named as ChatFragment reads them).
 */
public final class ChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final TypingIndicatorView agentTypingIndicator;
  @NonNull
  public final Button buttonStartNewConversation;
  @NonNull
  public final MaterialCardView cardViewEndedConversationContainer;
  @NonNull
  public final ConstraintLayout constraintLayoutRootContainer;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final EditText editTextSendANewMessage;
  @NonNull
  public final FrameLayout frameLayoutAttachment;
  @NonNull
  public final FrameLayout frameLayoutChatRoot;
  @NonNull
  public final ImageView imageButtonExpandAndCollapseChat;
  @NonNull
  public final ImageView imageButtonSendMessage;
  @NonNull
  public final ImageView imageViewAttachFile;
  @NonNull
  public final ContainerBinding layoutBanned;
  @NonNull
  public final AgentHeaderBinding agentHeader;
  @NonNull
  public final RecyclerView recyclerViewChat;
  @NonNull
  public final ShimmerContainerView shimmerContainerView;
  @NonNull
  public final View skeletonViewEmptyConversationPlaceholder;
  @NonNull
  public final View skeletonViewFirstChatMessage;
  @NonNull
  public final View skeletonViewSecondChatMessage;
  @NonNull
  public final View skeletonViewSecondChatMessageAgentPhoto;
  @NonNull
  public final View skeletonViewThirdChatMessage;
  @NonNull
  public final TextView textViewEmptyConversationPlaceholder;
  @NonNull
  public final View viewHasFocusDivider;
  @NonNull
  public final View viewStatusBar;

  public ChatBinding(@NonNull FrameLayout rootView,
      @NonNull TypingIndicatorView agentTypingIndicator,
      @NonNull Button buttonStartNewConversation,
      @NonNull MaterialCardView cardViewEndedConversationContainer,
      @NonNull ConstraintLayout constraintLayoutRootContainer,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText editTextSendANewMessage,
      @NonNull FrameLayout frameLayoutAttachment,
      @NonNull FrameLayout frameLayoutChatRoot,
      @NonNull ImageView imageButtonExpandAndCollapseChat,
      @NonNull ImageView imageButtonSendMessage,
      @NonNull ImageView imageViewAttachFile,
      @NonNull ContainerBinding layoutBanned,
      @NonNull AgentHeaderBinding agentHeader,
      @NonNull RecyclerView recyclerViewChat,
      @NonNull ShimmerContainerView shimmerContainerView,
      @NonNull View skeletonViewEmptyConversationPlaceholder,
      @NonNull View skeletonViewFirstChatMessage,
      @NonNull View skeletonViewSecondChatMessage,
      @NonNull View skeletonViewSecondChatMessageAgentPhoto,
      @NonNull View skeletonViewThirdChatMessage,
      @NonNull TextView textViewEmptyConversationPlaceholder,
      @NonNull View viewHasFocusDivider,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.agentTypingIndicator = agentTypingIndicator;
    this.buttonStartNewConversation = buttonStartNewConversation;
    this.cardViewEndedConversationContainer = cardViewEndedConversationContainer;
    this.constraintLayoutRootContainer = constraintLayoutRootContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextSendANewMessage = editTextSendANewMessage;
    this.frameLayoutAttachment = frameLayoutAttachment;
    this.frameLayoutChatRoot = frameLayoutChatRoot;
    this.imageButtonExpandAndCollapseChat = imageButtonExpandAndCollapseChat;
    this.imageButtonSendMessage = imageButtonSendMessage;
    this.imageViewAttachFile = imageViewAttachFile;
    this.layoutBanned = layoutBanned;
    this.agentHeader = agentHeader;
    this.recyclerViewChat = recyclerViewChat;
    this.shimmerContainerView = shimmerContainerView;
    this.skeletonViewEmptyConversationPlaceholder = skeletonViewEmptyConversationPlaceholder;
    this.skeletonViewFirstChatMessage = skeletonViewFirstChatMessage;
    this.skeletonViewSecondChatMessage = skeletonViewSecondChatMessage;
    this.skeletonViewSecondChatMessageAgentPhoto = skeletonViewSecondChatMessageAgentPhoto;
    this.skeletonViewThirdChatMessage = skeletonViewThirdChatMessage;
    this.textViewEmptyConversationPlaceholder = textViewEmptyConversationPlaceholder;
    this.viewHasFocusDivider = viewHasFocusDivider;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
