package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Folds a conversation's events into its state, the way its store takes them one by one: the
 * history fetched again (ChatComponent) and the socket's events (ChatSearchViewModel). The customer's
 * own messages of the history show as sent at the host's time (one without a time is left out);
 * messages still waiting to be sent stay in the list as not delivered. No file of the tree declares it; written
 * from ChatComponent and DependencyModule.
 */
class MessageStateReducer(private val attachmentDownloader: AttachmentDownloader) {

    private val scope = CoroutineScope(SupervisorJob())

    fun reduce(currentState: ConversationState, history: List<BaseEntity2>, unsentMessages: List<MessagePart>): ConversationState {
        val store = ConversationStore(currentState.conversationId, scope, attachmentDownloader)
        // The history's messages come in its order, then those of the state that it lacks (the
        // socket may have handed the store an event of the history before the history came).
        store.applyState(currentState.copy(messages = emptyList()))
        history.forEach { apply(store, it) }
        currentState.messages.filter { held -> store.state.messages.none { it.label == held.label } }.forEach(store::upsertItem)
        unsentMessages.forEach { message ->
            when (message) {
                is TextMessage3 -> store.updateDeliveryState(message, NoEffect.instance)
                is TextChatMessage -> store.updateDeliveryState(TextMessage3(message.text, message.id), NoEffect.instance)
                is FileAttachment2 -> store.onChecksumUpdate(message, "", NoEffect.instance)
            }
        }
        return store.state
    }

    /** Hands one event of the conversation to the store's handler for it; other events are skipped. */
    fun apply(store: ConversationStore, event: BaseEntity2) {
        if (event is FormTyped && event.typeName != store.state.conversationId) return
        when (event) {
            is ChatSent -> store.onMessageSent(event.messageId, event.timestamp)
            is TextMessage -> if (event.sender !is UserSender) store.onMessageReceived(event)
                else event.timestamp?.let { store.upsertItem(SendMessage(event.messageId, Sent(it), false, it, event.text, true)) }
            is MessageDelivered -> store.onMessageDelivered(event)
            is MessageSeen -> store.onMessageSeen(event.messageId, event.timestamp)
            is ConversationError -> store.onDeliveryFailed(event)
            is TypingStartedEvent -> store.onTypingStart(event)
            is AgentAssigned -> store.onAgentJoin(event)
            is AgentUnassigned -> store.onAgentUnassigned(event)
            is SenderJoinedEvent -> store.onAgentAssigned(event)
            is Attachment -> store.onNewMessage(event)
            is CustomerSatisfactionRequest -> store.onCustomerSatisfactionRequest(event)
            is ChatMenuRequest -> store.onChatMenuRequested(event)
            is FormRequest -> store.onConversationInit(event)
            is ConversationEndedEvent -> store.onConversationClosed(event)
            is MessagingAllowed -> store.applyState(store.state.copy(isMessagingAllowed = true))
            is MessagingDisallowed -> store.applyState(store.state.copy(isMessagingAllowed = false))
            else -> Unit
        }
    }
}
