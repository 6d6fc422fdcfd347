/*
 * Builds the chat screen's ChatBinding from a fragment's base container child. It looks up each
 * required view by ID in a fixed sequence and fails on the first one that is missing. Most lookups
 * search below the root view. The banned-message title is searched inside its own included layout,
 * and the toolbar include is bound as a whole by AgentHeaderBinding.bind. The views found, two
 * nested bindings and the root are then passed to ChatBinding by position.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.belretec.messenger.chat.ui.view.TypingIndicatorView
import com.belretec.messenger.ui.customview.shimmer.ShimmerContainerView
import com.google.android.material.card.MaterialCardView

/**
 * Implements Function1 so it can be passed wherever a fragment-to-binding function is expected. It
 * holds no state of its own.
 */
class ConversationFragmentBinder : Function1<BaseFragment2, ChatBinding> {
    /**
     * Each call repeats every lookup and builds a new ChatBinding. Nothing is cached between
     * calls.
     */
    override fun invoke(fragment: BaseFragment2): ChatBinding {
        // Every later lookup searches this view. It is cast to FrameLayout only when ChatBinding
        // is built, so a root of another type fails with ClassCastException after all lookups have
        // passed.
        val rootView = fragment.getBaseContainerChild()
        val agentTypingIndicatorId = R.id.agentTypingIndicator
        // Every lookup here follows the same pattern. ViewBindings.findChildViewById searches the
        // descendants of the given parent, and a null result becomes a NullPointerException. Its
        // message holds the full resource name from getResourceName, for example
        // "<package>:id/agentTypingIndicator". Lookups run from top to bottom, so when several
        // views are missing only the first in this order is reported.
        val agentTypingIndicator =
            ViewBindings.findChildViewById<TypingIndicatorView>(rootView, agentTypingIndicatorId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(agentTypingIndicatorId)}")
        val barrierId = R.id.barrierOnTopOfFrameLayout
        val barrier =
            ViewBindings.findChildViewById<Barrier>(rootView, barrierId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(barrierId)}")
        val startNewConversationId = R.id.buttonStartNewConversation
        val buttonStartNewConversation =
            ViewBindings.findChildViewById<Button>(rootView, startNewConversationId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(startNewConversationId)}")
        val endedConversationContainerId = R.id.cardViewEndedConversationContainer
        val endedConversationContainer =
            ViewBindings.findChildViewById<MaterialCardView>(rootView, endedConversationContainerId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(endedConversationContainerId)}")
        val childFragmentContainerId = R.id.child_fragment_container
        val childFragmentContainer =
            ViewBindings.findChildViewById<FrameLayout>(rootView, childFragmentContainerId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(childFragmentContainerId)}")
        // This is found among rootView's descendants, so the ConstraintLayout sits below the root
        // FrameLayout rather than being the root itself.
        val rootContainerId = R.id.constraintLayoutRootContainer
        val rootContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, rootContainerId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(rootContainerId)}")
        val coordinatorLayoutId = R.id.coordinatorLayout
        val coordinatorLayout =
            ViewBindings.findChildViewById<CoordinatorLayout>(rootView, coordinatorLayoutId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(coordinatorLayoutId)}")
        val dividerBottomId = R.id.dividerBottom
        val dividerBottom =
            ViewBindings.findChildViewById<View>(rootView, dividerBottomId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(dividerBottomId)}")
        val messageInputId = R.id.editTextSendANewMessage
        val messageInput =
            ViewBindings.findChildViewById<EditText>(rootView, messageInputId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(messageInputId)}")
        val frameLayoutAttachmentId = R.id.frameLayoutAttachment
        val frameLayoutAttachment =
            ViewBindings.findChildViewById<FrameLayout>(rootView, frameLayoutAttachmentId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(frameLayoutAttachmentId)}")
        // The expand, send and attach controls are all fetched as ImageView, so any ImageView
        // subclass in the layout satisfies these lookups.
        val expandAndCollapseId = R.id.imageButtonExpandAndCollapseChat
        val expandAndCollapseButton =
            ViewBindings.findChildViewById<ImageView>(rootView, expandAndCollapseId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(expandAndCollapseId)}")
        val sendMessageId = R.id.imageButtonSendMessage
        val sendMessageButton =
            ViewBindings.findChildViewById<ImageView>(rootView, sendMessageId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(sendMessageId)}")
        val attachFileId = R.id.imageViewAttachFile
        val attachFileButton =
            ViewBindings.findChildViewById<ImageView>(rootView, attachFileId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(attachFileId)}")
        // This is the root of the banned-message include. The next two names are aliases for this
        // same view, not further lookups.
        val bannedMessageId = R.id.includeBannedMessage
        val bannedMessageView =
            ViewBindings.findChildViewById<View>(rootView, bannedMessageId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(bannedMessageId)}")
        val bannedMessageRoot = bannedMessageView
        val bannedMessageContainer = bannedMessageRoot
        val errorTitleId = R.id.textViewErrorTitle
        // Searched inside the include root instead of rootView, so this ID only needs to exist
        // within that included layout.
        val errorTitle =
            ViewBindings.findChildViewById<TextView>(bannedMessageContainer, errorTitleId)
                ?: throw NullPointerException("Missing required view with ID: ${bannedMessageContainer.resources.getResourceName(errorTitleId)}")
        // ContainerBinding gets only the include root, cast to ConstraintLayout. A root of another
        // type throws ClassCastException here, after the title lookup has already passed.
        val bannedMessageBinding = ContainerBinding(bannedMessageRoot as ConstraintLayout)
        val toolbarId = R.id.includeDixaToolbar
        val toolbarView =
            ViewBindings.findChildViewById<View>(rootView, toolbarId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(toolbarId)}")
        // The toolbar include is handed whole to AgentHeaderBinding.bind, so that method resolves
        // and reports its inner views rather than the messages here.
        val agentHeaderBinding = AgentHeaderBinding.bind(toolbarView)
        val recyclerViewChatId = R.id.recyclerViewChat
        val recyclerViewChat =
            ViewBindings.findChildViewById<RecyclerView>(rootView, recyclerViewChatId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(recyclerViewChatId)}")
        val shimmerContainerId = R.id.shimmerContainerView
        val shimmerContainer =
            ViewBindings.findChildViewById<ShimmerContainerView>(rootView, shimmerContainerId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(shimmerContainerId)}")
        val emptyPlaceholderSkeletonId = R.id.skeletonViewEmptyConversationPlaceholder
        // The placeholder and message skeletons are fetched as plain View, so any view type in the
        // layout satisfies these lookups.
        val emptyPlaceholderSkeleton =
            ViewBindings.findChildViewById<View>(rootView, emptyPlaceholderSkeletonId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(emptyPlaceholderSkeletonId)}")
        val firstMessageSkeletonId = R.id.skeletonViewFirstChatMessage
        val firstMessageSkeleton =
            ViewBindings.findChildViewById<View>(rootView, firstMessageSkeletonId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(firstMessageSkeletonId)}")
        val secondMessageSkeletonId = R.id.skeletonViewSecondChatMessage
        val secondMessageSkeleton =
            ViewBindings.findChildViewById<View>(rootView, secondMessageSkeletonId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(secondMessageSkeletonId)}")
        val secondMessageAgentPhotoSkeletonId = R.id.skeletonViewSecondChatMessageAgentPhoto
        val secondMessageAgentPhotoSkeleton =
            ViewBindings.findChildViewById<View>(rootView, secondMessageAgentPhotoSkeletonId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(secondMessageAgentPhotoSkeletonId)}")
        val thirdMessageSkeletonId = R.id.skeletonViewThirdChatMessage
        val thirdMessageSkeleton =
            ViewBindings.findChildViewById<View>(rootView, thirdMessageSkeletonId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(thirdMessageSkeletonId)}")
        val emptyPlaceholderTextId = R.id.textViewEmptyConversationPlaceholder
        val emptyPlaceholderText =
            ViewBindings.findChildViewById<TextView>(rootView, emptyPlaceholderTextId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(emptyPlaceholderTextId)}")
        val endedConversationLabelId = R.id.textViewEndedConversationLabel
        val endedConversationLabel =
            ViewBindings.findChildViewById<TextView>(rootView, endedConversationLabelId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(endedConversationLabelId)}")
        val focusDividerId = R.id.viewHasFocusDivider
        val focusDivider =
            ViewBindings.findChildViewById<View>(rootView, focusDividerId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(focusDividerId)}")
        // This is the last lookup. ChatBinding is built only after it succeeds, so a failure
        // anywhere leaves no partial binding.
        val statusBarId = R.id.viewStatusBar
        val statusBar =
            ViewBindings.findChildViewById<View>(rootView, statusBarId)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(statusBarId)}")
        // The arguments are positional, so their order must match ChatBinding's constructor. The
        // same root view is passed first and ninth, cast to FrameLayout both times. Swapping two
        // views of the same type, such as the three ImageView buttons or the five skeleton Views,
        // would still compile but would wire the wrong views.
        return ChatBinding(
            rootView as FrameLayout,
            agentTypingIndicator,
            buttonStartNewConversation,
            endedConversationContainer,
            rootContainer,
            coordinatorLayout,
            messageInput,
            frameLayoutAttachment,
            rootView as FrameLayout,
            expandAndCollapseButton,
            sendMessageButton,
            attachFileButton,
            bannedMessageBinding,
            agentHeaderBinding,
            recyclerViewChat,
            shimmerContainer,
            emptyPlaceholderSkeleton,
            firstMessageSkeleton,
            secondMessageSkeleton,
            secondMessageAgentPhotoSkeleton,
            thirdMessageSkeleton,
            emptyPlaceholderText,
            focusDivider,
            statusBar
        )
    }
}
