/*
 * Keeps the ordered list of chat items for one conversation and turns server events and user
 * actions into new immutable snapshots of it. Each handler finds an item by its label, builds a
 * copy with a new delivery or response state, and passes the new list through upsertItem or
 * appendItem. Those run recalculateFlags, so tail, timestamp and highlight flags follow item
 * positions. publishState stores each snapshot in the state field and then emits it from a
 * coroutine on the injected scope. Interactive prompts move to a responded state when the user
 * answers and to a locked state once onMessageSent reports their id; closing the conversation
 * settles prompts that are still open.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds one conversation's chat items and header data. Every change replaces the whole
 * ConversationState and republishes it through stateFlow. Only applyState, handleEvent,
 * updateDeliveryState, setMessageDeliveryState and onChecksumUpdate take the lock. The other
 * public on* handlers read and write state without it, so callers must not run them at the same
 * time as each other or as the locked entry points.
 */
class ConversationStore(conversationId: String, private val scope: CoroutineScope, private val attachmentDownloader: AttachmentDownloader) :
    DataMarker {

    /**
     * Starts empty, with no agents, the UNKNOWN stage and messaging not allowed. Handlers never
     * mutate this snapshot; each one replaces it with a copy.
     */
    internal var state: ConversationState = ConversationState(
        conversationId = conversationId,
        messages = emptyList(),
        organizationName = null,
        currentAgentId = null,
        agentsInConversation = emptyMap(),
        stage = SocketState.UNKNOWN,
        isMessagingAllowed = false,
        unseenMessagesFromOtherConversationsCounter = 0,
        isBanned = false,
    )

    /**
     * Holds the label of the item whose details are expanded. recalculateFlags compares it only
     * with messageId of sent messages and attachments, so the id of any other item type expands
     * nothing.
     */
    private var highlightedId: String? = null

    /**
     * Seeded with the initial state. Later values arrive only through the coroutine launched in
     * publishState, so a collector can briefly lag behind the state field.
     */
    val stateFlow = MutableStateFlow(state)
    /**
     * Internal, so other code in the module can synchronize on the same monitor as the locked
     * entry points.
     */
    internal val lock = Any()

    /**
     * Publishes a snapshot supplied from outside exactly as given, without running
     * recalculateFlags, so its flags must already be correct.
     */
    fun applyState(state: ConversationState) = synchronized(lock) { publishState(state) }

    /**
     * Every change in this class ends up here.
     */
    private fun publishState(state: ConversationState) {
        this.state = state

        // The coroutine reads the field when it runs, not the argument. If several updates happen
        // before it is dispatched, each launched emission sends the latest snapshot, and a
        // StateFlow skips a value equal to its current one.
        scope.launch { stateFlow.emit(this@ConversationStore.state) }
    }

    /**
     * Moves an outgoing item to its sent state. Example: a SendMessage labelled "m1", called with
     * ("m1", "12:00"), becomes Sent("12:00") with timestamp "12:00".
     */
    fun onMessageSent(messageId: String, timestamp: String) {
        val found = findItemById(state, messageId)

        if (found != null) {
            // Only items implementing UiStateHolder are checked here. Any other found item falls
            // through to the when below whatever its state.
            if (found is UiStateHolder && found.effect is Delivered) {
                return // DELIVERED is the final delivery status of a message. Do not handle further status updates
            }

            // Text and attachment items get a Sent state carrying the given timestamp. Any other
            // item type is treated as a prompt whose pending answer is locked.
            when (found) {
                is SendMessage -> onTextSent(found, timestamp)
                is SendAttachment -> onAttachmentSent(found, timestamp)
                else -> applyPendingUpdate(found, timestamp)
            }
        } else {
            // The id may belong to an answer of an interactive item rather than to an item itself,
            // so look it up among the items' pending ids.
            val pendingOptionFound = state.messages.firstOrNull { it is FormValidationSummary && it.rules.contains(messageId) }

            // The matching item goes through applyPendingUpdate, which changes it only if it is
            // also one of the prompt types handled there.
            if (pendingOptionFound != null) {
                applyPendingUpdate(pendingOptionFound, timestamp)
            } else {
                // Unknown ids are only logged, and no state is published.
                Logger.log("Message status updated to SENT but it was not found in the conversation. messageId=$messageId, conversationId=${state.conversationId}")
            }
        }
    }

    private fun onAttachmentSent(file: SendAttachment, timestamp: String) {
        upsertItem(
            file.copy(deliveryState = Sent(timestamp), timestamp = timestamp)
        )
    }

    private fun onTextSent(message: SendMessage, timestamp: String) {
        upsertItem(
            message.copy(deliveryState = Sent(timestamp), timestamp = timestamp),
        )
    }

    /**
     * Turns a prompt's responded state into its locked counterpart, keeping the answer and
     * stamping the given timestamp. Prompts that are still idle or already locked return without
     * publishing. Example: a ChatInput in Responded("yes") becomes LockedState(answer = "yes").
     */
    private fun applyPendingUpdate(event: NamedItem, timestamp: String) {
        when (event) {
            is CustomerSatisfaction ->
                if (event.state !is CommentSentEvent) return
                else {
                    // The score index and comment both carry over into LockedState2. A
                    // satisfaction answer without a comment is stored as Responded4, so it is
                    // never locked here.
                    upsertItem(
                        event.copy(
                            state = LockedState2(
                                index = event.state.index,
                                comment = event.state.comment,
                            ),
                            timestamp = timestamp,
                        )
                    )
                }

            is ContactForm ->
                if (event.state !is Responded3) return
                else {
                    // Name, email and message move into Locked together.
                    upsertItem(
                        event.copy(
                            timestamp = timestamp,
                            state = Locked(
                                message = event.state.message,
                                email = event.state.email,
                                name = event.state.name,
                            ),
                        )
                    )
                }

            is Form ->
                if (event.state !is Responded5) {
                    return
                } else {
                    // Form responses carry over unchanged into LockedState3.
                    upsertItem(
                        event.copy(
                            timestamp = timestamp,
                            state = LockedState3(responses = event.state.responses),
                        )
                    )
                }

            is ChatMenu -> {
                if (event.state !is OptionResponded) return

                upsertItem(
                    event.copy(
                        timestamp = timestamp,
                        state = LockedChoice(chosenOptionId = event.state.chosenOptionId),
                    )
                )
            }

            is ChatInput -> {
                if (event.state !is Responded) return

                upsertItem(
                    event.copy(
                        timestamp = timestamp,
                        state = LockedState(answer = event.state.answer),
                    )
                )
            }

            else -> {
                return
            }
        }
    }

    /**
     * Received items are only flagged as seen, while outgoing ones get a Seen state. Unlike
     * onMessageSent there is no Delivered guard, so a Delivered item is overwritten by Seen.
     */
    fun onMessageSeen(messageId: String, messageSeenTimestamp: String?) {
        val found = findItemById(state, messageId)
        if (found == null) {
            Logger.log("Message status updated to SEEN but it was not found in the conversation. messageId=$messageId, conversationId=${state.conversationId}")
        } else {
            // A missing seen timestamp becomes an empty string inside Seen. Other item types with
            // this id are ignored.
            when (found) {
                is ReceivedMessage -> onTextSeen(found)
                is ReceivedAttachment -> onAttachmentSeen(found)
                is SystemReceivedMessage -> onSystemInfoMessageSeen(found)
                is SendMessage -> upsertItem(found.copy(deliveryState = Seen(messageSeenTimestamp ?: "")))
                is SendAttachment -> upsertItem(found.copy(deliveryState = Seen(messageSeenTimestamp ?: "")))
                else -> return
            }
        }
    }

    private fun onAttachmentSeen(file: ReceivedAttachment) {
        upsertItem(file.copy(isSeen = true))
    }

    private fun onTextSeen(message: ReceivedMessage) {
        upsertItem(message.copy(isSeen = true))
    }

    private fun onSystemInfoMessageSeen(message: SystemReceivedMessage) {
        upsertItem(message.copy(isSeen = true))
    }

    /**
     * Only outgoing text and attachments change; other item types with the same id are ignored.
     */
    fun onMessageDelivered(event: MessageDelivered) {
        val messageId = event.messageId
        val found = findItemById(state, messageId)
        if (found == null) {
            Logger.log("Message status updated to DELIVERED but it was not found in the conversation. messageId=$messageId, conversationId=${state.conversationId}")
        } else {
            when (found) {
                is SendMessage -> onMessageDelivered(found, event.timestamp)
                is SendAttachment -> onAttachmentDelivered(found, event.timestamp)
                else -> return
            }
        }
    }

    /**
     * Keeps the timestamp of the earlier Sent state inside Delivered and uses the event time only
     * when the item was not yet Sent. Example: Sent("10:00") plus an event at "10:02" gives
     * Delivered("10:00") and an item timestamp of "10:02". A null event timestamp clears the item
     * timestamp.
     */
    private fun onMessageDelivered(message: SendMessage, timestamp: String?) {
        val deliveryState = message.deliveryState
        upsertItem(
            message.copy(
                deliveryState = if (deliveryState is Sent) {
                    Delivered(deliveryState.timestamp)
                } else {
                    Delivered(timestamp ?: "")
                },
                timestamp = timestamp,
            ),
        )
    }

    /**
     * Applies the same rule as for text messages, but to attachments.
     */
    private fun onAttachmentDelivered(file: SendAttachment, timestamp: String?) {
        upsertItem(
            file.copy(
                deliveryState = if (file.deliveryState is Sent) {
                    Delivered(file.deliveryState.timestamp)
                } else {
                    Delivered(timestamp ?: "")
                },
                timestamp = timestamp,
            ),
        )
    }

    /**
     * Only FAILED_TO_DELIVER is handled; every other reason is ignored.
     */
    fun onDeliveryFailed(event: ConversationError) {
        when (event.reason) {
            CommandFailureReason.FAILED_TO_DELIVER -> {
                // Matches messageId against the command id rather than the label, and searches
                // attachments only, so a text message with that id is logged as not found.
                val found = state.messages.firstOrNull { it is SendAttachment && it.messageId == event.commandId }
                if (found == null) {
                    Logger.log("Message status updated to FAILED TO DELIVER but it was not found in the conversation. eventId=${event.commandId}, conversationId=${state.conversationId}")
                } else {
                    when (found) {
                        is SendAttachment -> upsertItem(found.copy(deliveryState = FailedToDeliver(event.timestamp)))
                        else -> return
                    }
                }
            }

            else -> return
        }
    }

    /**
     * Looks up the typing agent in the roster by sender id. A system sender without an id uses the
     * empty key.
     */
    fun onTypingStart(ev: TypingStartedEvent) {
        val agentInfo = when (ev.sender) {
            is AgentId -> state.agentsInConversation[ev.sender.id]
            is SystemIdentifier -> state.agentsInConversation[ev.sender.id.orEmpty()]
            else -> null
        }

        if (agentInfo == null) {
            Logger.log(6, "No agent found for typing started, the request has been skipped", null, null)
            return
        }
        val typingData = TypingStartedMessage(
            agentInfo = agentInfo,
            messageId = ev.id,
            timestamp = ev.timestamp,
        )
        // appendItem does not check labels, so each typing event adds another indicator until a
        // received message, prompt or closure runs clearTypingIndicators.
        appendItem(typingData)
    }

    fun onAgentJoin(event: AgentAssigned) {
        // This AgentInfo has no type, unlike the one built in onAgentAssigned, which copies the
        // sender subtype.
        val agent = AgentInfo(event.name, event.avatarUrl, null)

        val joinEvent = AgentJoinedChat(
            agentInfo = agent,
            messageId = event.id,
            timestamp = event.timestamp,
        )

        // Pending assignment requests are dropped once an agent has joined
        val existing = state.messages
        val filtered = existing.filterNot { it is AgentAssignmentRequested }
        val newList = filtered + joinEvent

        val newAgentId = event.agentId
        // If the agent id is already in the roster, its entry is overwritten with the new name and
        // avatar.
        val agentsInConversation = state.agentsInConversation.toMutableMap().apply {
            this[newAgentId] = agent
        }

        // List, current agent and roster change in one publish, so observers never see the join
        // notice without its agent.
        publishState(
            state.copy(
                messages = recalculateFlags(newList),
                currentAgentId = newAgentId,
                agentsInConversation = agentsInConversation,
            ),
        )
    }

    /**
     * Senders that are neither an agent nor a system identity are dropped without publishing.
     */
    fun onMessageReceived(msg: TextMessage) {
        // An agent missing from the roster gives a ReceivedMessage with null agentInfo, and the
        // message is still added.
        val received = when (val sender = msg.sender) {
            is AgentId -> ReceivedMessage(
                messageId = msg.messageId,
                timestampVisible = true,
                timestamp = msg.timestamp ?: "",
                isSeen = false,
                text = msg.text,
                contentType = msg.contentType,
                agentInfo = state.agentsInConversation[sender.id],
                title = msg.title,
            )

            is SystemIdentifier -> SystemReceivedMessage(
                messageId = msg.messageId,
                timestamp = msg.timestamp ?: "",
                isSeen = false,
                timestampVisible = true,
                text = msg.text,
                contentType = msg.contentType,
                id = null,
                subType = (msg.sender as SystemIdentifier).subType,
                avatarUrl = state.agentsInConversation[sender.id.orEmpty()]?.avatarUrl,
                title = msg.title,
                sources = msg.sources,
                subText = msg.subText,
            )

            else -> return
        }

        // A message whose label is already present replaces the earlier copy in place instead of
        // being added twice.
        upsertItem(received)
        // Publishes a second snapshot; the one from upsertItem still holds any typing indicators.
        clearTypingIndicators()
    }

    /**
     * Removes every typing indicator at once, whoever it belongs to.
     */
    private fun clearTypingIndicators() {
        val cleared = state.messages.filterNot { it is TypingStartedMessage }
        publishState(state.copy(messages = recalculateFlags(cleared)))
    }

    /**
     * Replaces the first item with the same label in its position, or appends when none matches.
     * Example: with labels [a, b, c], upserting a new b keeps the order a, b, c, and upserting d
     * gives a, b, c, d. Later items with a duplicate label are left alone.
     */
    internal fun upsertItem(message: NamedItem) {
        val updated = state.messages.toMutableList()
        val alreadyExist = state.messages.firstOrNull { it.label == message.label }
        if (alreadyExist == null) {
            publishState(state.copy(messages = recalculateFlags(state.messages + message)))
            return
        }
        val idx = state.messages.indexOf(alreadyExist)
        updated[idx] = message
        publishState(state.copy(messages = recalculateFlags(updated)))
    }

    /**
     * Never replaces anything. A repeated label gives two items, and findItemById then sees only
     * the first.
     */
    private fun appendItem(message: NamedItem) {
        publishState(state.copy(messages = recalculateFlags(state.messages + message)))
    }

    /**
     * The display name falls back to the organization name and then to an empty string. Unlike
     * onAgentJoin, this keeps pending AgentAssignmentRequested items in the list.
     */
    fun onAgentAssigned(event: SenderJoinedEvent) {
        val assigned = AgentInfo(name = event.senderName ?: (state.organizationName ?: ""), avatarUrl = event.avatarUrl, type = event.senderSubType)
        val joinEvent = AgentJoinedChat(agentInfo = assigned, messageId = event.id, timestamp = event.timestamp)
        val agentId = event.senderId
        val cache = state.agentsInConversation.toMutableMap()
        cache[agentId] = assigned
        val appended = state.messages + joinEvent
        publishState(state.copy(messages = recalculateFlags(appended), currentAgentId = agentId, agentsInConversation = cache))
    }

    /**
     * The survey is credited to the current agent. With no current agent, or one missing from the
     * roster, the request is logged and dropped.
     */
    fun onCustomerSatisfactionRequest(request: CustomerSatisfactionRequest) {
        val agentState = state.currentAgentId?.let { state.agentsInConversation[it] }
        if (agentState == null) {
            Logger.log(6, "No agent found for customer satisfaction request, the request has been skipped", null, null)
            return
        }
        // Starts with no responses and the empty state, which applyPendingUpdate ignores until a
        // commented answer arrives.
        val csat = CustomerSatisfaction(
            messageId = request.messageId,
            responsesIds = emptyList(),
            state = ApiEventEmpty.instance,
            isSeen = false,
            timestamp = request.timestamp,
            ratingType = request.ratingType,
            agentInfo = agentState,
            ratingQuestion = request.ratingQuestion,
            followUpQuestion = request.followUpQuestion,
            inputFieldHint = request.inputFieldHint,
            thankYouMessage = request.thankYouMessage,
        )
        appendItem(csat)
        clearTypingIndicators()
    }

    /**
     * A menu counts as from the bot only when the sender is a system identity with subtype
     * "chatbot". The avatar is looked up only for system senders.
     */
    fun onChatMenuRequested(request: ChatMenuRequest) {
        val isSystemRequest = (request.sender as? SystemIdentifier)?.subType == "chatbot"

        // Created idle with its timestamp hidden; recalculateFlags also keeps timestampVisible
        // false for menus wherever they sit.
        val chatMenu = ChatMenu(
            messageId = request.messageId,
            responsesIds = emptyList(),
            timestamp = request.timestamp ?: "",
            timestampVisible = false,
            state = IdleStatus.INSTANCE,
            isSeen = false,
            title = request.title,
            message = request.message,
            horizontalAlignment = request.horizontalAlignment,
            options = request.options,
            isBot = isSystemRequest,
            avatarUrl = (request.sender as? SystemIdentifier)?.let { state.agentsInConversation[it.id.orEmpty()] }?.avatarUrl,
        )
        appendItem(chatMenu)
        clearTypingIndicators()
    }

    /**
     * Adds a form prompt in the Pending state. An unknown or null formType maps to DEFAULT.
     */
    fun onConversationInit(event: FormRequest) {
        // The fields list must be an ArrayList at runtime. Any other list type makes the cast
        // throw ClassCastException before anything is published.
        val init = Form(
            messageId = event.messageId,
            timestamp = event.timestamp ?: "",
            isSeen = false,
            responsesIds = emptyList(),
            state = Pending.INSTANCE,
            labels = event.labels,
            fields = event.fields as ArrayList<FormField>,
            preSubmit = event.preSubmit,
            formId = event.formId,
            formVersion = event.formVersion,
            formType = ContactFormType.values().firstOrNull { it.value == event.formType } ?: ContactFormType.DEFAULT,
        )
        appendItem(init)
        clearTypingIndicators()
    }

    fun onConversationClosed(event: ConversationEndedEvent) {
        // Removes outgoing messages and attachments whose state is NoEffect. Because && binds
        // tighter than ||, the test reads as (SendMessage and NoEffect) or (SendAttachment and
        // NoEffect).
        val closed = state.messages
            .filterNot { it is SendMessage && it.deliveryState == NoEffect.instance || it is SendAttachment && it.deliveryState == NoEffect.instance }
            .map { item ->
                when (item) {
                    is ChatMenu -> {
                        // Idle or ready menus become PendingStatus; answered or locked menus keep
                        // their state.
                        if (item.state is IdleStatus || item.state is ReadyStatus) {
                            item.copy(state = PendingStatus.INSTANCE)
                        } else {
                            item
                        }
                    }

                    is ChatInput -> {
                        // Chat inputs in ScrollToTop or ScrollToBottom move to EmptyCatalog, and
                        // all other input states are kept.
                        if (item.state is ScrollToTop || item.state is ScrollToBottom) {
                            item.copy(state = EmptyCatalog.INSTANCE)
                        } else {
                            item
                        }
                    }

                    is Form -> {
                        // Only forms that are still Pending or failed validation are settled;
                        // others keep their state.
                        if (item.state is Failure || item.state is Pending) {
                            if (item.formType == ContactFormType.CONTACT_FORM) {
                                // A contact form received right before closing the conversation is left in a pending state
                                item.copy(state = Pending.INSTANCE)
                            } else {
                                // Every form type other than the contact form is marked Skipped.
                                item.copy(state = Skipped.INSTANCE)
                            }
                        } else {
                            item
                        }
                    }

                    else -> item
                }
            }

        // The stage becomes TERMINAL_CLOSE for terminal endings and CLOSED otherwise. This list
        // has not yet gone through recalculateFlags.
        publishState(
            state.copy(
                messages = closed,
                stage = if (event.kind == ConversationEndType.TERMINAL) SocketState.TERMINAL_CLOSE else SocketState.CLOSED,
            ),
        )
        // Runs recalculateFlags on the closed list and drops typing indicators, publishing a
        // second snapshot.
        clearTypingIndicators()
    }

    /**
     * Routes a UI action while holding the lock. For menu, input and form events a non-null
     * onSubmit replaces the state the handler would otherwise build; the other events ignore it.
     */
    fun handleEvent(
        event: BaseMessage,
        onSubmit: FormValidity?,
    ) = synchronized(lock) {
        // Download requests, empty messages and idle-composer events change nothing here.
        when (event) {
            is MessageEvent -> {
                val pressedId = event.messageId
                // Tapping the highlighted message again clears the highlight. recalculateFlags
                // applies the change to isMessageDetailsVisible.
                highlightedId = if (highlightedId == pressedId) null else pressedId
                publishState(state.copy(messages = recalculateFlags(state.messages)))
            }

            is SatisfactionResponseSubmitted -> onAttachmentAdded(event)

            is ChatMenuResponseSubmitted -> onChatMenuUpdated(event, onSubmit)

            is FormResponseSubmitted -> onFormUpdated(event, onSubmit)

            is ContactFormResponseSubmitted -> onVisitorInfoUpdated(event)

            is MessageRemoveRequested -> onItemsRemoved(event)

            is MessageRetryRequest -> onDeliveryReset(event)

            is FormValidationFailed -> onMetadataUpdated(event, onSubmit)

            is FormResponseAccepted -> onFormSubmitted(event, onSubmit)

            is AttachmentDownloadRequested, is EmptyMessage, is ComposerIdle -> Unit

            is ChatInputResponseSubmitted -> onChatInputUpdated(event, onSubmit)
        }
    }

    /**
     * Records a satisfaction answer. With a comment the state becomes CommentSentEvent with the
     * score as index; without one it becomes Responded4(score). Each call appends the response id,
     * so repeated answers collect several ids, and items of other types with this id are ignored.
     */
    private fun onAttachmentAdded(event: SatisfactionResponseSubmitted) {
        val found = findItemById(state, event.replyToMessageId)
        if (found is CustomerSatisfaction) {
            val response = if (event.comment != null) {
                CommentSentEvent(
                    comment = event.comment,
                    index = event.score,
                )
            } else {
                Responded4(
                    event.score,
                )
            }
            upsertItem(
                found.copy(
                    responsesIds = found.responsesIds + event.responseId,
                    state = response,
                ),
            )
        }
    }

    /**
     * Stores the contact details as Responded3 and records the response id; onMessageSent later
     * locks them.
     */
    private fun onVisitorInfoUpdated(event: ContactFormResponseSubmitted) {
        val found = findItemById(state, event.replyToMessageId)
        if (found is ContactForm) {
            upsertItem(
                found.copy(
                    responsesIds = found.responsesIds + event.responseId,
                    state = Responded3(
                        message = event.message,
                        email = event.email,
                        name = event.name,
                    ),
                ),
            )
        }
    }

    /**
     * The default state is OptionResponded with the chosen option, and a supplied onSubmit takes
     * its place. The menu changes only when the result is a BaseStatus and the target is a
     * ChatMenu, so an onSubmit of another kind leaves it as it was.
     */
    private fun onChatMenuUpdated(event: ChatMenuResponseSubmitted, onSubmit: FormValidity?) {
        val found = findItemById(state, event.replyToMessageId)
        if (found != null) {
            val chosenOption = onSubmit ?: OptionResponded(
                chosenOptionId = event.chosenOptionId,
            )
            if (found is ChatMenu && chosenOption is BaseStatus) {
                upsertItem(
                    found.copy(
                        responsesIds = found.responsesIds + event.responseId,
                        state = chosenOption,
                    ),
                )
            }
        }
    }

    /**
     * Follows the same pattern for chat inputs, defaulting to Responded(answer) and requiring a
     * BaseEntity.
     */
    private fun onChatInputUpdated(event: ChatInputResponseSubmitted, onSubmit: FormValidity?) {
        val found = findItemById(state, event.replyToMessageId)
        if (found != null) {
            val chosenAnswer = onSubmit
                ?: Responded(event.answer)
            if (found is ChatInput && chosenAnswer is BaseEntity) {
                upsertItem(
                    found.copy(
                        responsesIds = found.responsesIds + event.responseId,
                        state = chosenAnswer,
                    ),
                )
            }
        }
    }

    /**
     * Marks a form as answered with Responded5 unless onSubmit supplies another state. A result
     * that is not an Outcome changes nothing.
     */
    private fun onFormUpdated(event: FormResponseSubmitted, onSubmit: FormValidity?) {
        val found = findItemById(state, event.replyToMessageId)
        if (found != null && found is Form) {
            val validationUiState = onSubmit
                ?: Responded5(responses = event.responses)
            if (validationUiState is Outcome) {
                upsertItem(
                    found.copy(
                        responsesIds = found.responsesIds + event.responseId,
                        state = validationUiState,
                    ),
                )
                return
            }
        }
    }

    /**
     * Locks the form at once with LockedState3 when the response is accepted, without waiting for
     * onMessageSent.
     */
    private fun onFormSubmitted(event: FormResponseAccepted, onSubmit: FormValidity?) {
        val found = findItemById(state, event.replyToMessageId)
        if (found != null && found is Form) {
            val validationUiState = onSubmit
                ?: LockedState3(responses = event.responses)
            if (validationUiState is Outcome) {
                upsertItem(
                    found.copy(
                        responsesIds = found.responsesIds + event.responseId,
                        state = validationUiState,
                    ),
                )
                return
            }
        }
    }

    /**
     * Stores the responses with their validation failures keyed by field id. When two failures
     * share a field id, associateBy keeps the last; for example, two failures for "email" leave
     * only the second.
     */
    private fun onMetadataUpdated(event: FormValidationFailed, onSubmit: FormValidity?) {
        val found = findItemById(state, event.replyToMessageId)
        if (found != null && found is Form) {
            val validationUiState = onSubmit
                ?: Failure(event.responses, event.failedValidations.associateBy { it.fieldId })
            if (validationUiState is Outcome) {
                upsertItem(
                    found.copy(
                        responsesIds = found.responsesIds + event.responseId,
                        state = validationUiState,
                    ),
                )
                return
            }
        }
    }

    /**
     * Writes a fresh SendMessage and replaces any item with the same label as a whole, so an
     * earlier timestamp is lost. isLast and the details flag are recomputed by recalculateFlags
     * anyway.
     */
    fun updateDeliveryState(message: TextMessage3, deliveryState: UiEffect) = synchronized(lock) {
        upsertItem(
            SendMessage(
                messageId = message.messageId,
                deliveryState = deliveryState,
                isMessageDetailsVisible = false,
                timestamp = null,
                text = message.text,
                isLast = true,
            ),
        )
    }

    /**
     * Removes every item with this label, not only the first, then recomputes flags so the new
     * last item gets its tail.
     */
    private fun onItemsRemoved(event: MessageRemoveRequested) {
        val updated = state.messages.toMutableList()
        updated.removeAll { it.label == event.messageId }
        publishState(state.copy(messages = recalculateFlags(updated)))
    }

    /**
     * A retry moves outgoing text or attachments to ReplaceEffect; every other item type is
     * ignored, and unknown ids publish nothing.
     */
    private fun onDeliveryReset(event: MessageRetryRequest) {
        val found = findItemById(state, event.messageId)
        if (found != null) {
            when (found) {
                is SendMessage -> {
                    upsertItem(
                        found.copy(
                            deliveryState = ReplaceEffect.instance,
                        ),
                    )
                }

                is SendAttachment -> {
                    upsertItem(
                        found.copy(
                            deliveryState = ReplaceEffect.instance,
                        ),
                    )
                }

                is ReceivedMessage -> return
                is ReceivedAttachment -> return
                is AgentAssignmentRequested, is AgentJoinedChat, is AgentLeftChatEvent -> return
                is CustomerSatisfaction -> return
                is ContactForm -> return
                is SystemReceivedMessage -> return
                is ChatMenu -> return
                is ChatInput -> return
                is Form -> return
                is TypingStartedMessage -> return
            }
        }
    }

    /**
     * Sets NoEffect on outgoing items, which onConversationClosed later removes. Other item types
     * and unknown ids are ignored.
     */
    fun setMessageDeliveryState(messageId: String) = synchronized(lock) {
        val found = findItemById(state, messageId)
        if (found != null) {
            when (found) {
                is SendAttachment -> {
                    upsertItem(
                        found.copy(
                            deliveryState = NoEffect.instance,
                        ),
                    )
                }

                is SendMessage -> {
                    upsertItem(
                        found.copy(
                            deliveryState = NoEffect.instance,
                        ),
                    )
                }

                else -> return
            }
        }
    }

    fun onNewMessage(event: Attachment) {
        val agentId = (event.sender as? AgentId)?.id
        val systemId = (event.sender as? SystemIdentifier)?.subType

        val info = RemoteFileInfo(
            name = event.name,
            url = event.url,
            extension = ContentTypeLookup.findByContentType(event.contentType),
            size = event.size,
            checksum = event.checksum,
        )

        // The lookup decides the starting download state: SUCCEED only when it returns
        // EmptyState3, NOT_STARTED for anything else.
        val existing = (attachmentDownloader as AttachmentDownloader).findExistingFile(info)
        val downloadState = if (existing is EmptyState3) {
            RequestState.SUCCEED
        } else {
            RequestState.NOT_STARTED
        }

        // agentInfo is set only for agent senders found in the roster, and isBot only for system
        // senders with subtype "chatbot".
        val received = ReceivedAttachment(
            messageId = event.messageId,
            timestampVisible = true,
            timestamp = event.timestamp ?: "",
            isSeen = false,
            attachment = RemoteFileInfo(
                name = event.name,
                url = event.url,
                extension = ContentTypeLookup.findByContentType(event.contentType),
                size = event.size,
                checksum = event.checksum,
            ),
            downloadState = downloadState,
            agentInfo = if (agentId != null) state.agentsInConversation[agentId] else null,
            isBot = systemId == "chatbot",
        )

        // As with text, an item with the same label is replaced in place, and typing indicators
        // are cleared afterwards.
        upsertItem(received)
        clearTypingIndicators()
    }

    /**
     * Adds a left-chat notice built from the roster entry. The agent stays in the roster, and
     * currentAgentId is unchanged.
     */
    fun onAgentUnassigned(event: AgentUnassigned) {
        val existing = state.agentsInConversation[event.agentId]
        if (existing == null) {
            Logger.log(6, "No agent found for agent unassigned event, the event has been skipped", null, null)
            return
        }
        val left = AgentLeftChatEvent(
            agentInfo = existing,
            messageId = event.id,
            timestamp = event.timestamp,
        )
        val updatedList = state.messages + left
        publishState(state.copy(messages = recalculateFlags(updatedList)))
    }

    /**
     * Upserts the pending item built from the attachment with its checksum and delivery state. An
     * existing item with the same label is replaced in place.
     */
    fun onChecksumUpdate(message: FileAttachment2, checksum: String, deliveryState: UiEffect) = synchronized(lock) {
        val pendingFile = message.createPendingMessage(checksum, deliveryState)
        upsertItem(pendingFile)
    }

    /**
     * Searches the given snapshot rather than the field and returns the first item whose label
     * equals the id, or null.
     */
    internal fun findItemById(state: ConversationState, messageId: String): NamedItem? {
        return state.messages.firstOrNull { it.label == messageId }
    }

    /**
     * Recomputes the display flags from each item's position. Only the last item shows a tail or
     * timestamp. For example, with three sent messages, only the third has isLast set to true.
     * isMessageDetailsVisible is set only for the item whose id is highlightedId.
     */
    private fun recalculateFlags(list: List<NamedItem>): ArrayList<NamedItem> {
        // Builds a new list and leaves the input unchanged. Each sent and received item is copied
        // even when its flags stay the same.
        val current = ArrayList<NamedItem>(list.size)
        for ((index, item) in list.withIndex()) {
            current.add(
                when (item) {
                    is SendMessage -> item.copy(
                        isLast = index == list.lastIndex,
                        isMessageDetailsVisible = item.messageId == highlightedId,
                    )
                    is SendAttachment -> item.copy(
                        isLast = index == list.lastIndex,
                        isMessageDetailsVisible = item.messageId == highlightedId,
                    )
                    is ReceivedMessage -> item.copy(timestampVisible = index == list.lastIndex)
                    is ReceivedAttachment -> item.copy(timestampVisible = index == list.lastIndex)
                    is SystemReceivedMessage -> item.copy(timestampVisible = index == list.lastIndex)
                    is AgentAssignmentRequested,
                    is AgentJoinedChat,
                    is AgentLeftChatEvent,
                    is CustomerSatisfaction,
                    is ContactForm,
                    -> item
                    is ChatMenu -> {
                        // Menus and chat inputs never show a timestamp, whatever their position.
                        Logger.debug("ChatMenu state - ${item.state}")
                        item.copy(timestampVisible = false)
                    }
                    is ChatInput -> {
                        Logger.debug("ChatInput state - ${item.state}")
                        item.copy(timestampVisible = false)
                    }
                    is Form -> item
                    is TypingStartedMessage -> item
                    else -> item
                },
            )
        }
        return current
    }
}
