package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds the conversation list state and folds socket events into it; each change goes through
 * updateState.
 */
class ChatStateStore(
    private val settingsRepository: SettingsRepository,
    private val scope: CoroutineScope,
) : AllConversationsStateHolder {
    var selectedConversationId: String? = null

    /**
     * replay = 1 keeps the latest loaded state or ban notice for a collector that subscribes
     * later.
     */
    internal val updateFlow = MutableSharedFlow<Any>(replay = 1)

    var state: BaseModel = ConversationsNotLoaded
        private set

    // Owner shown on new conversations until an agent takes them over
    private val defaultOwner = settingsRepository.getSettings().organization.let {
        OrganizationParcelable(it.id, it.name, it.logoUrl)
    }

    private val lock = Any()

    /**
     * State is assigned synchronously, but the emission runs in a launched coroutine, so
     * collectors see it after the caller returns.
     */
    fun updateState(newState: BaseModel) {
        state = newState
        when (newState) {
            ConversationsNotLoaded -> Unit
            is ConversationsLoaded -> {
                scope.launch { updateFlow.emit(newState) }
            }
        }
    }

    /**
     * Reopening copies the last message detail into organizationName and moves the item back to
     * the open list.
     */
    fun onConversationReopened(event: ConversationReopenedEvent) {
        updateConversation(event.conversationId) { withLastMessageText(it) }
    }

    /**
     * Both branches toggle isExpanded, so a click flips the flag whichever event arrives; before
     * loading nothing changes.
     */
    fun onExpansionEvent(event: ExpansionEvent) {
        when (event) {
            ExpandClicked -> {
                val current = state
                val newState = when (current) {
                    ConversationsNotLoaded -> state
                    is ConversationsLoaded -> current.copy(isExpanded = !current.isExpanded)
                }
                updateState(newState)
            }
            CollapseClicked -> {
                val current = state
                val newState = when (current) {
                    ConversationsNotLoaded -> state
                    is ConversationsLoaded -> current.copy(isExpanded = !current.isExpanded)
                }
                updateState(newState)
            }
        }
    }

    /**
     * The lock serializes socket events with selectConversation so the read-copy-write of state
     * does not interleave; unknown events are ignored.
     */
    fun onWsEvent(wsEvent: BaseEntity2) {
        synchronized(lock) {
            when (wsEvent) {
                is AgentAssignedEvent -> onAgentAssigned(wsEvent)
                is ConversationCreatedEvent -> onConversationCreated(wsEvent)
                is ConversationReopenedEvent -> onConversationReopened(wsEvent)
                is UserBannedEvent -> notifyBanStatus(BanStatusChange.USER_BANNED)
                is UserUnbannedEvent -> notifyBanStatus(BanStatusChange.USER_UNBANNED)
                is AgentInfoUpdatedEvent -> onAgentInfoUpdated(wsEvent)
                is ConversationItem -> onMessage(wsEvent)
                else -> Unit
            }
        }
    }

    private fun notifyBanStatus(reason: BanStatusChange) {
        scope.launch { updateFlow.emit(reason) }
    }

    /**
     * Selecting a conversation clears its unread count; null only clears the selection.
     */
    fun selectConversation(conversationId: String?) {
        synchronized(lock) {
            selectedConversationId = conversationId
            if (conversationId != null) {
                updateConversation(conversationId) { resetConversation(it) }
            }
        }
    }

    /**
     * A new conversation is appended as OPEN with the organization as owner, zero unread and no
     * last message; before loading it is dropped.
     */
    fun onConversationCreated(event: ConversationCreatedEvent) {
        val conversation = ConversationUiItem2(
            event.conversationId,
            ConversationStatus.OPEN,
            defaultOwner,
            event.createdAt,
            null,
            0,
            null
        )
        val current = state
        val newState = when (current) {
            ConversationsNotLoaded -> current
            is ConversationsLoaded -> current.copy(
                openItems = current.openItems + conversation,
                closedItems = current.closedItems,
            )
        }
        updateState(newState)
    }

    fun onMessage(message: ConversationItem) {
        updateConversation(message.conversationId) { applyMessage(message, it) }
    }

    fun onAgentAssigned(event: AgentAssignedEvent) {
        val agent = AgentInfo(event.agentName, event.agentAvatarUrl, null)
        updateConversation(event.conversationId) { withSender(agent, it) }
    }

    /**
     * Without an agent name the label falls back to "Helpdesk"; the settings result there is
     * discarded.
     */
    fun onAgentInfoUpdated(event: AgentInfoUpdatedEvent) {
        val agentName = event.agentName ?: run {
            settingsRepository.getSettings()
            "Helpdesk"
        }
        val agent = AgentInfo(agentName, event.agentAvatarUrl, event.agentTitle)
        updateConversation(event.conversationId) { applyContact(agent, it) }
    }

    /**
     * Closed items come first in the merged list, so the index found there is the position to
     * replace. Example: 2 closed and 3 open items, the second open one has index 3. After the
     * transform the list is split again by stage, so a changed stage moves the item; items in
     * neither OPEN nor CLOSED are dropped. An unknown id is logged and state is left unchanged.
     */
    fun updateConversation(
        conversationId: String,
        transform: (ConversationUiItem2) -> ConversationUiItem2,
    ) {
        val current = state
        val newState = when (current) {
            ConversationsNotLoaded -> current
            is ConversationsLoaded -> {
                val allConversations = current.closedItems + current.openItems
                val existing = allConversations.firstOrNull { it.conversationId == conversationId }
                if (existing == null) {
                    Logger.log("Attempt to update conversation (id=$conversationId), but it was not found")
                    return
                }
                val index = allConversations.indexOf(existing)
                val updated = transform(existing)
                val updatedConversations = allConversations.toMutableList()
                updatedConversations[index] = updated
                current.copy(
                    openItems = openConversations(updatedConversations),
                    closedItems = closedConversations(updatedConversations),
                )
            }
        }
        updateState(newState)
    }
}

private fun ChatStateStore.withSender(sender: AgentInfo, conv: ConversationUiItem2) =
    conv.copy(owner = AgentParcelable(sender))

private fun ChatStateStore.withLastMessageText(conv: ConversationUiItem2) = conv.copy(
    organizationName = conv.lastMessageInfo?.detail,
    stage = ConversationStatus.OPEN
)

/**
 * A message for the selected conversation resets unread to 0, otherwise it adds one, e.g. 2
 * becomes 3.
 */
private fun ChatStateStore.applyMessage(msg: ConversationItem, item: ConversationUiItem2) =
    item.copy(
        lastMessageInfo = msg,
        unseenMessagesCounter = if (selectedConversationId == msg.conversationId) {
            0
        } else {
            item.unseenMessagesCounter + 1
        }
    )

private fun ChatStateStore.applyContact(contact: AgentInfo, item: ConversationUiItem2) =
    item.copy(
        owner = AgentParcelable(contact),
    )

private fun ChatStateStore.resetConversation(item: ConversationUiItem2) = item.copy(unseenMessagesCounter = 0)

private fun ChatStateStore.openConversations(allConversations: List<ConversationUiItem2>) =
    allConversations.filter { it.stage == ConversationStatus.OPEN }

private fun ChatStateStore.closedConversations(allConversations: List<ConversationUiItem2>) =
    allConversations.filter { it.stage == ConversationStatus.CLOSED }
