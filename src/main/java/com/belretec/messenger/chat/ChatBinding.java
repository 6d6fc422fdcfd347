/*
 * Holds direct references to the conversation screen's views, found once by id so that later code
 * reads fields instead of searching the view tree. bind() looks up the required ids in a fixed
 * order inside a labeled block, leaves at the first one it cannot find and throws with that id's
 * resource name. When every lookup succeeds, it wraps two of the found views in their own bindings
 * and passes all values positionally to the constructor, which only stores them. getRoot returns
 * the frame that the lookups searched.
 */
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belretec.messenger.R;
import com.belretec.messenger.chat.ui.view.TypingIndicatorView;
import com.belretec.messenger.ui.customview.shimmer.ShimmerContainerView;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of the conversation screen that ConversationFragmentBinder binds, as the view-binding generator makes them (named as ChatFragment reads them).
 */
public final class ChatBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot. It is the same view that bind()
   * searched, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;
  /**
   * Each public field is final and set once by the constructor, so screen code can read views
   * directly without further lookups.
   */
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
  /**
   * This field holds the binding of the included banned-message layout, not a view. bind() builds
   * it from the view with id includeBannedMessage, so the field name and the id differ.
   */
  @NonNull
  public final ContainerBinding layoutBanned;
  /**
   * This field holds a binding derived by AgentHeaderBinding.bind from the MotionLayout with id
   * motionLayoutToolbar. That MotionLayout itself gets no field here.
   */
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

  /**
   * Arguments are positional, and several share a type: seven plain Views, three ImageViews and
   * three FrameLayouts, counting the root. Swapping two arguments of one type still compiles and
   * silently wires the wrong view, so the order must match the call at the end of bind().
   */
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
    // The @NonNull marks are annotations only, and nothing here checks them at runtime. bind()
    // supplies non-null values because it aborts on the first missing view.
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

  /**
   * Returns the frame that bind() was given, the view whose subtree contains every looked-up view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view by its id inside the screen's root frame, as the generated bind() does.
   */
  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed, which the error message then names.
    int id;
    // This is a labeled block, not a loop. A break to missingId jumps past the return to the error
    // code after the block, so bind either returns a complete binding or throws.
    missingId: {
      // Each step repeats one pattern: store the id, search rootView's descendants for it, and
      // break out on null. Storing the id first is what lets the error report the right view.
      id = R.id.agentTypingIndicator;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class at this id throws ClassCastException here instead of the missing-id
      // error.
      TypingIndicatorView agentTypingIndicator = ViewBindings.findChildViewById(rootView, id);
      // The first missing view ends the search, and later ids are never checked. If this id and
      // recyclerViewChat are both absent, only agentTypingIndicator is reported.
      if (agentTypingIndicator == null) {
        break missingId;
      }

      id = R.id.buttonStartNewConversation;
      Button buttonStartNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartNewConversation == null) {
        break missingId;
      }

      id = R.id.cardViewEndedConversationContainer;
      MaterialCardView cardViewEndedConversationContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewEndedConversationContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRootContainer;
      ConstraintLayout constraintLayoutRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRootContainer == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.editTextSendANewMessage;
      EditText editTextSendANewMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextSendANewMessage == null) {
        break missingId;
      }

      id = R.id.frameLayoutAttachment;
      FrameLayout frameLayoutAttachment = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAttachment == null) {
        break missingId;
      }

      id = R.id.frameLayoutChatRoot;
      FrameLayout frameLayoutChatRoot = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutChatRoot == null) {
        break missingId;
      }

      id = R.id.imageButtonExpandAndCollapseChat;
      ImageView imageButtonExpandAndCollapseChat = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonExpandAndCollapseChat == null) {
        break missingId;
      }

      id = R.id.imageButtonSendMessage;
      ImageView imageButtonSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSendMessage == null) {
        break missingId;
      }

      id = R.id.imageViewAttachFile;
      ImageView imageViewAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAttachFile == null) {
        break missingId;
      }

      // The banned-message include is found by its root's id as a ConstraintLayout. It is wrapped
      // in a ContainerBinding later rather than stored directly.
      id = R.id.includeBannedMessage;
      ConstraintLayout includeBannedMessage = ViewBindings.findChildViewById(rootView, id);
      if (includeBannedMessage == null) {
        break missingId;
      }

      // The toolbar MotionLayout is needed only as input to AgentHeaderBinding.bind, which runs
      // after all lookups succeed.
      id = R.id.motionLayoutToolbar;
      MotionLayout motionLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (motionLayoutToolbar == null) {
        break missingId;
      }

      // The lookups do not depend on each other. Reordering them changes only which id gets
      // reported when several are missing.
      id = R.id.recyclerViewChat;
      RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      id = R.id.shimmerContainerView;
      ShimmerContainerView shimmerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerView == null) {
        break missingId;
      }

      id = R.id.skeletonViewEmptyConversationPlaceholder;
      View skeletonViewEmptyConversationPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewEmptyConversationPlaceholder == null) {
        break missingId;
      }

      id = R.id.skeletonViewFirstChatMessage;
      View skeletonViewFirstChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewFirstChatMessage == null) {
        break missingId;
      }

      id = R.id.skeletonViewSecondChatMessage;
      View skeletonViewSecondChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewSecondChatMessage == null) {
        break missingId;
      }

      id = R.id.skeletonViewSecondChatMessageAgentPhoto;
      View skeletonViewSecondChatMessageAgentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewSecondChatMessageAgentPhoto == null) {
        break missingId;
      }

      id = R.id.skeletonViewThirdChatMessage;
      View skeletonViewThirdChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewThirdChatMessage == null) {
        break missingId;
      }

      id = R.id.textViewEmptyConversationPlaceholder;
      TextView textViewEmptyConversationPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyConversationPlaceholder == null) {
        break missingId;
      }

      id = R.id.viewHasFocusDivider;
      View viewHasFocusDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHasFocusDivider == null) {
        break missingId;
      }

      // This is the last required lookup; getting past its check means every id was found.
      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast to FrameLayout here, so a root
      // of another class throws ClassCastException. The two wrapped views fill the layoutBanned
      // and agentHeader slots as bindings.
      return new ChatBinding((FrameLayout) rootView, agentTypingIndicator, buttonStartNewConversation, cardViewEndedConversationContainer, constraintLayoutRootContainer, coordinatorLayout, editTextSendANewMessage, frameLayoutAttachment, frameLayoutChatRoot, imageButtonExpandAndCollapseChat, imageButtonSendMessage, imageViewAttachFile, new ContainerBinding(includeBannedMessage), AgentHeaderBinding.bind(motionLayoutToolbar), recyclerViewChat, shimmerContainerView, skeletonViewEmptyConversationPlaceholder, skeletonViewFirstChatMessage, skeletonViewSecondChatMessage, skeletonViewSecondChatMessageAgentPhoto, skeletonViewThirdChatMessage, textViewEmptyConversationPlaceholder, viewHasFocusDivider, viewStatusBar);
    }
    // Runs only after a break. getResourceName turns the int id into its full name, so a missing
    // recyclerViewChat gives a message ending in id/recyclerViewChat.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException, so a layout that lacks any required id fails
    // at bind time, before any field could hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
