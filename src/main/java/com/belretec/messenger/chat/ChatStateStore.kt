/*
 * Holds the chat's conversation list state and changes it in response to socket events, expand or
 * collapse clicks and conversation selection. Every change goes through updateState, which stores
 * the new ConversationsState and emits it on updateFlow only when it is loaded. Ban and unban
 * events go out on the same flow as ChatEventType values. Per-conversation changes go through
 * updateConversation: it finds the item by id, applies one of the private extension transforms and
 * splits the list again by stage. While nothing is loaded, list changes leave the state as it is.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChatStateStore(
    private val settingsRepository: SettingsRepositoryImpl2,
    private val scope: CoroutineScope,
) : AllConversationsStateHolder {
    /**
     * Read by applyMessage, where a message for this id keeps the unseen counter at 0 instead of
     * raising it; selectConversation writes it under lock.
     */
    var selectedConversationId: String? = null

    /**
     * Typed Any because both ConversationsLoaded states and ChatEventType values go through it;
     * replay = 1 gives a late collector the most recent one.
     */
    internal val updateFlow = MutableSharedFlow<Any>(replay = 1)

    /** The store of the conversation on screen, once ChatComponent has one (its timeouts wait on it). */
    val conversationStateStoreFlow = MutableStateFlow<ConversationStore?>(null)

    /**
     * Starts as ConversationsNotLoaded, and only updateState changes it.
     */
    var state: ConversationsState = ConversationsNotLoaded
        private set

    // Owner shown on new conversations until an agent takes them over
    private val defaultOwner = settingsRepository.getSettings().defaultAgents.let {
        // Built from the settings once, at construction, so later settings changes do not reach
        // new conversations.
        NoAgent(it.firstAgentInfo, it.secondAgentInfo, it.thirdAgentInfo)
    }

    /**
     * Lets onWsEvent and selectConversation run one at a time with respect to each other.
     */
    private val lock = Any()

    /**
     * The field changes at once, but the emit is launched in scope so that this non-suspending
     * method can feed the flow; collectors receive the value later, and ConversationsNotLoaded is
     * never emitted.
     */
    fun updateState(newState: ConversationsState) {
        state = newState
        when (newState) {
            ConversationsNotLoaded -> Unit
            is ConversationsLoaded -> {
                scope.launch { updateFlow.emit(newState) }
            }
        }
    }

    fun onConversationReopened(event: ConversationReopenedEvent) {
        updateConversation(event.conversationId) { withLastMessageText(it) }
    }

    fun onExpansionEvent(event: ExpansionEvent) {
        when (event) {
            // Flips isExpanded, for example from true to false; with no loaded state the current
            // state is passed on unchanged.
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
     * Dispatches socket events under lock and ignores any type not listed; a ConversationItem is
     * routed by its typeName, which onMessage uses as the conversation id.
     */
    fun onWsEvent(wsEvent: BaseEntity2) {
        synchronized(lock) {
            when (wsEvent) {
                is AgentAssigned -> onAgentAssigned(wsEvent)
                is ConversationStartedEvent -> onConversationCreated(wsEvent)
                is ConversationReopenedEvent -> onConversationReopened(wsEvent)
                is UserBannedEvent -> notifyBanStatus(ChatEventType.USER_BANNED)
                is UserUnbannedEvent -> notifyBanStatus(ChatEventType.USER_UNBANNED)
                is SenderJoinedEvent -> onAgentInfoUpdated(wsEvent)
                is ConversationItem -> onMessage(wsEvent)
                else -> Unit
            }
        }
    }

    private fun notifyBanStatus(reason: ChatEventType) {
        scope.launch { updateFlow.emit(reason) }
    }

    /**
     * A non-null id resets that conversation's unseen counter to 0; null only clears the
     * selection.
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
     * Appends a new OPEN conversation under defaultOwner to the end of openItems; no duplicate id
     * check is made, and nothing changes while the state is not loaded.
     */
    fun onConversationCreated(event: ConversationStartedEvent) {
        val conversation = ConversationUiItem(
            event.conversationId,
            ConversationStatus.OPEN,
            defaultOwner,
            event.organizationName,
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
        updateConversation(message.typeName) { applyMessage(message, it) }
    }

    fun onAgentAssigned(event: AgentAssigned) {
        // For an assigned agent the third AgentInfo value stays null; onAgentInfoUpdated fills it
        // with the sender type.
        val agent = AgentInfo(event.name, event.avatarUrl, null)
        updateConversation(event.conversationId) { withSender(agent, it) }
    }

    fun onAgentInfoUpdated(event: SenderJoinedEvent) {
        // Without a sender name, the agent is shown as Helpdesk.
        val agentName = event.senderName ?: run {
            settingsRepository.getSettings()
            "Helpdesk"
        }
        val agent = AgentInfo(agentName, event.avatarUrl, event.senderType)
        updateConversation(event.conversationId) { applyContact(agent, it) }
    }

    /**
     * Example: closed [A] and open [B, C] with id C give the combined list [A, B, C]; C is
     * replaced at index 2 and the list is then split again by stage, so a transform that changes
     * stage moves the item between lists. An unknown id is logged and returns before updateState,
     * so nothing is emitted.
     */
    fun updateConversation(
        conversationId: String,
        transform: (ConversationUiItem) -> ConversationUiItem,
    ) {
        val current = state
        val newState = when (current) {
            ConversationsNotLoaded -> current
            is ConversationsLoaded -> {
                val allConversations = current.closedItems + current.openItems
                val existing = allConversations.firstOrNull { it.id == conversationId }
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

private fun ChatStateStore.withSender(sender: AgentInfo, conv: ConversationUiItem) =
    conv.copy(owner = Agent(sender))

/**
 * Uses the last message's detail as organizationName when there is one, and sets the stage to
 * OPEN, which moves the conversation into openItems.
 */
private fun ChatStateStore.withLastMessageText(conv: ConversationUiItem) = conv.copy(
    organizationName = conv.lastMessageInfo?.detail ?: conv.organizationName,
    stage = ConversationStatus.OPEN
)

private fun ChatStateStore.applyMessage(msg: ConversationItem, item: ConversationUiItem) =
    item.copy(
        lastMessageInfo = msg,
        unseenMessagesCounter = if (selectedConversationId == msg.typeName) {
            0
        } else {
            item.unseenMessagesCounter + 1
        }
    )

private fun ChatStateStore.applyContact(contact: AgentInfo, item: ConversationUiItem) =
    item.copy(
        owner = Agent(contact),
    )

private fun ChatStateStore.resetConversation(item: ConversationUiItem) = item.copy(unseenMessagesCounter = 0)

/**
 * Keeps the combined list's order within each stage.
 */
private fun ChatStateStore.openConversations(allConversations: List<ConversationUiItem>) =
    allConversations.filter { it.stage == ConversationStatus.OPEN }

private fun ChatStateStore.closedConversations(allConversations: List<ConversationUiItem>) =
    allConversations.filter { it.stage == ConversationStatus.CLOSED }
