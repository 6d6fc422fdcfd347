package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds one conversation's chat items and header data. Every change replaces the whole
 * ConversationState and republishes it through stateFlow. Only applyState, handleEvent,
 * updateDeliveryState, setMessageDeliveryState and onPendingMessage take the lock. The other
 * public on* handlers read and write state without it, so callers must not run them at the same
 * time as each other or as the locked entry points.
 */
class ConversationStore(conversationId: String, private val scope: CoroutineScope, private val attachmentDownloader: AttachmentDownloader) :
    DataMarker {

    internal var state: ConversationState = ConversationState(
        conversationId = conversationId,
        messages = emptyList(),
        organizationName = null,
        currentAgentId = null,
        agentsInConversation = emptyMap(),
        stage = SocketState.UNKNOWN,
        countdownActive = false,
        countdownProgress = 0,
        isTyping = false,
    )

    private var highlightedId: String? = null

    /**
     * Starts with the initial state. After that it is fed only from publishState, never assigned
     * directly.
     */
    val stateFlow = MutableStateFlow(state)
    internal val lock = Any()

    /**
     * Replaces the whole state at once. The lock keeps this from interleaving with the other
     * locked entry points.
     */
    fun applyState(state: ConversationState) = synchronized(lock) { publishState(state) }

    private fun publishState(state: ConversationState) {
        this.state = state

        // The coroutine reads the field when it runs, not the value passed in. When several
        // publishes happen in a row, some emissions may carry a later state, and MutableStateFlow
        // drops equal consecutive values. Subscribers therefore see the latest state, not every
        // step in between.
        scope.launch { stateFlow.emit(this@ConversationStore.state) }
    }

    fun onMessageSent(messageId: String, timestamp: String) {
        // Lookup is by label. The messageId given here must match the label the item was stored
        // under.
        val found = findItemById(state, messageId)

        if (found != null) {
            // Once an item is delivered, a late SENT must not send it back to Sent.
            if (found is UiStateHolder && found.effect is DeliveredEvent) {
                return // DELIVERED is the final delivery status of a message. Do not handle further status updates
            }

            // Text and attachment items move to Sent with the server timestamp. Interactive items
            // have their pending answer locked instead.
            when (found) {
                is SendMessage -> onTextSent(found, timestamp)
                is SendAttachment -> onAttachmentSent(found, timestamp)
                else -> applyPendingUpdate(found, timestamp)
            }
        } else {
            // The id may belong to an answer of an interactive item rather than to an item itself,
            // so look it up among the items' pending ids.
            val pendingOptionFound = state.messages.firstOrNull { it is CustomChatMenuUiState && it.pendingIds.contains(messageId) }

            // A pending answer id locks the whole interactive item it belongs to. Only the first
            // item whose pendingIds contain the id is updated.
            if (pendingOptionFound != null) {
                applyPendingUpdate(pendingOptionFound, timestamp)
            } else {
                Logger.log(message = "Message status updated to SENT but it was not found in the conversation. messageId=$messageId, conversationId=${state.conversationId}")
            }
        }
    }

    private fun onAttachmentSent(file: SendAttachment, timestamp: String) {
        upsertItem(
            file.copy(deliveryState = DeliveryState.Sent(timestamp), timestamp = timestamp)
        )
    }

    private fun onTextSent(message: SendMessage, timestamp: String) {
        upsertItem(
            message.copy(deliveryState = DeliveryState.Sent(timestamp), timestamp = timestamp),
        )
    }

    /**
     * Locks an interactive item only when its answer is in the "responded" sub-state. In any other
     * sub-state a SENT changes nothing. For example, a ChatMenu with a Responded option becomes
     * LockedState with that option id. A ChatMenu still in NoState stays as it is.
     */
    private fun applyPendingUpdate(event: ChatItemState, timestamp: String) {
        when (event) {
            is CustomerSatisfactionUiState ->
                if (event.state !is CustomerSatisfactionUiState.UiState.CommentSentEvent) return
                else {
                    upsertItem(
                        event.copy(
                            state = CustomerSatisfactionUiState.UiState.LockedState(
                                answer = event.state.comment,
                                index = event.state.index,
                            ),
                            timestamp = timestamp,
                        )
                    )
                }

            is VisitorInfoEventUiState ->
                if (event.sharedInfo !is VisitorInfoSharedInfo.Responded) return
                else {
                    upsertItem(
                        event.copy(
                            timestamp = timestamp,
                            sharedInfo = VisitorInfoSuccessState.Locked(
                                fullName = event.sharedInfo.fullName,
                                email = event.sharedInfo.email,
                                subscriptionID = event.sharedInfo.subscriptionID,
                            ),
                        )
                    )
                }

            is FormUiState ->
                if (event.validationUiState !is FormValidationUiState.ResponsesOutcome) {
                    return
                } else {
                    upsertItem(
                        event.copy(
                            timestamp = timestamp,
                            validationUiState = FormValidationUiState.LockedState(states = event.validationUiState.states),
                        )
                    )
                }

            is ChatMenuUiState -> {
                if (event.chosenOption !is ChatMenuUiState.ChosenOption.Responded) return

                upsertItem(
                    event.copy(
                        timestamp = timestamp,
                        chosenOption = ChatMenuUiState.ChosenOption.LockedState(optionId = event.chosenOption.chosenOptionId),
                    )
                )
            }

            is CustomChatInputUiState -> {
                if (event.chosenAnswer !is CustomChatInputUiState.AnswerSent.Responded) return

                upsertItem(
                    event.copy(
                        timestamp = timestamp,
                        chosenAnswer = CustomChatInputUiState.AnswerSent.LockedState(text = event.chosenAnswer.text),
                    )
                )
            }

            else -> {
                return
            }
        }
    }

    /**
     * Incoming items are marked as read. Outgoing items move to Seen, and a missing seen timestamp
     * becomes an empty string. Other item kinds ignore the event.
     */
    fun onMessageSeen(messageId: String, messageSeenTimestamp: String?) {
        val found = findItemById(state, messageId)
        if (found == null) {
            Logger.log(message = "Message status updated to SEEN but it was not found in the conversation. messageId=$messageId, conversationId=${state.conversationId}")
        } else {
            when (found) {
                is TextReceivedEvent -> onTextSeen(found)
                is AttachmentReceivedEvent -> onAttachmentSeen(found)
                is SystemInfoMessageUiState -> onSystemInfoMessageSeen(found)
                is SendMessage -> upsertItem(found.copy(deliveryState = DeliveryState.Seen(messageSeenTimestamp ?: "")))
                is SendAttachment -> upsertItem(found.copy(deliveryState = DeliveryState.Seen(messageSeenTimestamp ?: "")))
                else -> return
            }
        }
    }

    private fun onAttachmentSeen(file: AttachmentReceivedEvent) {
        upsertItem(file.copy(isUnread = false))
    }

    private fun onTextSeen(message: TextReceivedEvent) {
        upsertItem(message.copy(isUnread = false))
    }

    private fun onSystemInfoMessageSeen(message: SystemInfoMessageUiState) {
        upsertItem(message.copy(isUnread = false))
    }

    /**
     * Only outgoing text and attachments react to DELIVERED. Any other item kind found under the
     * id is left unchanged.
     */
    fun onMessageDelivered(event: MessageDelivered) {
        val messageId = event.eventId
        val found = findItemById(state, messageId)
        if (found == null) {
            Logger.log(message = "Message status updated to DELIVERED but it was not found in the conversation. messageId=$messageId, conversationId=${state.conversationId}")
        } else {
            when (found) {
                is SendMessage -> onMessageDelivered(found, event.timestamp)
                is SendAttachment -> onAttachmentDelivered(found, event.timestamp)
                else -> return
            }
        }
    }

    /**
     * Keeps the Sent timestamp as the delivered time when one exists. The event timestamp is used
     * only as a fallback. The item's own timestamp still takes the event value, which may be null.
     */
    private fun onMessageDelivered(message: SendMessage, timestamp: String?) {
        val deliveryState = message.deliveryState
        upsertItem(
            message.copy(
                deliveryState = if (deliveryState is DeliveryState.Sent) {
                    DeliveredEvent(deliveryState.timestamp)
                } else {
                    DeliveredEvent(timestamp ?: "")
                },
                timestamp = timestamp,
            ),
        )
    }

    private fun onAttachmentDelivered(file: SendAttachment, timestamp: String?) {
        upsertItem(
            file.copy(
                deliveryState = if (file.deliveryState is DeliveryState.Sent) {
                    DeliveredEvent(file.deliveryState.timestamp)
                } else {
                    DeliveredEvent(timestamp ?: "")
                },
                timestamp = timestamp,
            ),
        )
    }

    /**
     * Only FAILED_TO_DELIVER is handled, and only for attachment items. A text message with the
     * same id is not marked failed.
     */
    fun onDeliveryFailed(event: ErrorEvent) {
        when (event.reason) {
            CommandFailureReason.FAILED_TO_DELIVER -> {
                val found = state.messages.firstOrNull { it is SendAttachment && it.messageId == event.eventId }
                if (found == null) {
                    Logger.log(message = "Message status updated to FAILED TO DELIVER but it was not found in the conversation. eventId=${event.eventId}, conversationId=${state.conversationId}")
                } else {
                    when (found) {
                        is SendAttachment -> upsertItem(found.copy(deliveryState = DeliveryState.FailedToDeliverEvent(event.timestamp)))
                        else -> return
                    }
                }
            }

            else -> return
        }
    }

    /**
     * Agent and system senders are both resolved through agentsInConversation. A typing event from
     * an unknown sender is logged and dropped.
     */
    fun onTypingStart(ev: OnTypingStart) {
        val agentInfo = when (ev.from) {
            is AgentSender -> state.agentsInConversation[ev.from.id]
            is SystemSender -> state.agentsInConversation[ev.from.id]
            else -> null
        }

        if (agentInfo == null) {
            Logger.logAtLevel(6, "No agent found for typing started, the request has been skipped", null, null)
            return
        }
        val typingData = TypingStartedUiState(
            info = agentInfo,
            eventId = ev.eventId,
            timestamp = ev.timestamp,
        )
        // Appended, not upserted, so repeated typing events can stack until clearTypingIndicators
        // removes them.
        appendItem(typingData)
    }

    /**
     * Records the agent with no subType. The agent becomes currentAgentId, which later CSAT
     * requests depend on.
     */
    fun onAgentJoin(event: AgentJoined) {
        val agent = AgentInfo(event.agentName, event.agentAvatarUrl, null)

        val joinEvent = AgentJoinedChatUiState(
            agent = agent,
            eventId = event.eventId,
            timestamp = event.timestamp,
        )

        // Pending assignment requests are dropped once an agent has joined
        val existing = state.messages
        // The agent-assignment requests are removed before the join item is appended, so the join
        // item ends up last.
        val filtered = existing.filterNot { it is AgentAssignmentRequested }
        val newList = filtered + joinEvent

        val newAgentId = event.agentId
        // Adding or overwriting by agentId means a rejoin replaces the earlier AgentInfo.
        val agentsInConversation = state.agentsInConversation.toMutableMap().apply {
            this[newAgentId] = agent
        }

        publishState(
            state.copy(
                messages = recalculateFlags(newList),
                currentAgentId = newAgentId,
                agentsInConversation = agentsInConversation,
            ),
        )
    }

    fun onMessageReceived(msg: MessageReceived) {
        // Senders other than agent or system are ignored. An agent id not in agentsInConversation
        // leaves sender as null.
        val received = when (val sender = msg.sender) {
            is AgentSender -> TextReceivedEvent(
                messageId = msg.messageId,
                showTimestamp = true,
                timestamp = msg.timestamp ?: "",
                isUnread = false,
                message = msg.text,
                mimeType = msg.contentType,
                sender = state.agentsInConversation[sender.id],
                formattedText = msg.formattedText,
            )

            is SystemSender -> SystemInfoMessageUiState(
                messageId = msg.messageId,
                timestamp = msg.timestamp ?: "",
                isUnread = false,
                showTimestamp = true,
                message = msg.text,
                mimeType = msg.contentType,
                agent = null,
                senderSubType = (msg.sender as SystemSender).subType,
                agentAvatarUrl = state.agentsInConversation[sender.id]?.avatarUrl,
                formattedText = msg.formattedText,
                attachments = msg.attachments,
                caption = msg.caption,
            )

            else -> return
        }

        upsertItem(received)
        // Any real message from the other side ends the typing indicators. This is a second
        // publish after the upsert.
        clearTypingIndicators()
    }

    private fun clearTypingIndicators() {
        val cleared = state.messages.filterNot { it is TypingStartedUiState }
        publishState(state.copy(messages = recalculateFlags(cleared)))
    }

    /**
     * Replaces the first item with the same label in its position, or appends it when no item has
     * that label. Duplicate labels beyond the first are never touched.
     */
    internal fun upsertItem(message: ChatItemState) {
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
     * Appends without checking labels, so the same id can appear twice.
     */
    private fun appendItem(message: ChatItemState) {
        publishState(state.copy(messages = recalculateFlags(state.messages + message)))
    }

    /**
     * Falls back to the organization name, then to an empty string, when the event has no sender
     * name. Unlike onAgentJoin, pending assignment requests are kept.
     */
    fun onAgentAssigned(event: SenderJoinedEvent) {
        val assigned = AgentInfo(displayName = event.senderName ?: (state.organizationName ?: ""), avatarUrl = event.avatarUrl, subType = event.senderSubType)
        val joinEvent = AgentJoinedChatUiState(agent = assigned, eventId = event.messageId, timestamp = event.timestamp)
        val agentId = event.senderId
        val cache = state.agentsInConversation.toMutableMap()
        cache[agentId] = assigned
        val appended = state.messages + joinEvent
        publishState(state.copy(messages = recalculateFlags(appended), currentAgentId = agentId, agentsInConversation = cache))
    }

    /**
     * A CSAT request needs a current agent that is known in agentsInConversation. Otherwise it is
     * logged and skipped.
     */
    fun onCustomerSatisfactionRequest(request: CSATRequested) {
        val agentState = state.currentAgentId?.let { state.agentsInConversation[it] }
        if (agentState == null) {
            Logger.logAtLevel(6, "No agent found for customer satisfaction request, the request has been skipped", null, null)
            return
        }
        val csat = CustomerSatisfactionUiState(
            messageId = request.messageId,
            answeredIds = emptyList(),
            state = CustomerSatisfactionUiState.UiState.NoRating,
            answered = false,
            timestamp = request.timestamp,
            ratingType = request.ratingType,
            agent = agentState,
            ratingQuestion = request.ratingQuestion,
            postOpinionQuestion = request.followUpQuestion,
            postOpinionResponsePlaceholder = request.inputFieldHint,
            thankYouMessage = request.thankYouMessage,
        )
        appendItem(csat)
        clearTypingIndicators()
    }

    fun onChatMenuRequested(request: ChatMenuRequested) {
        // Only a system sender with subType "chatbot" counts as a system request.
        val isSystemRequest = (request.sender as? SystemSender)?.subType == "chatbot"

        val chatMenu = ChatMenuUiState(
            messageId = request.messageId,
            answeredIds = emptyList(),
            timestamp = request.timestamp ?: "",
            showMessageInfo = false,
            chosenOption = ChatMenuUiState.ChosenOption.NoState,
            pendingAnswer = false,
            textBubble = request.title,
            message = request.message,
            alignment = request.horizontalAlignment,
            options = request.options,
            isFromSystem = isSystemRequest,
            agent = (request.sender as? SystemSender)?.let { state.agentsInConversation[it.id] }?.avatarUrl,
        )
        appendItem(chatMenu)
        clearTypingIndicators()
    }

    fun onConversationInit(event: FormRequested) {
        val init = FormUiState(
            messageId = event.messageId,
            timestamp = event.timestamp ?: "",
            showTimestamp = false,
            answeredIds = emptyList(),
            validationUiState = FormValidationUiState.Pending,
            form = event.form,
            fields = event.fields,
            settings = event.settings,
            formId = event.formId,
            formVersion = event.formVersion,
            formType = FormType.fromValue(event.formType),
        )
        appendItem(init)
        clearTypingIndicators()
    }

    /**
     * Unsent outgoing items (NoneEmitted) are dropped. Unanswered menus and inputs become invalid.
     * Pending or invalid forms are cancelled, except contact forms, which are kept pending.
     */
    fun onConversationClosed(event: ConversationEndedEvent) {
        val closed = state.messages
            .filterNot { it is SendMessage && it.deliveryState == DeliveryState.NoneEmitted || it is SendAttachment && it.deliveryState == DeliveryState.NoneEmitted }
            .map { item ->
                when (item) {
                    is ChatMenuUiState -> {
                        if (item.chosenOption is ChatMenuUiState.ChosenOption.NoState || item.chosenOption is ChatMenuUiState.ChosenOption.Pending) {
                            item.copy(chosenOption = ChatMenuUiState.ChosenOption.InvalidState)
                        } else {
                            item
                        }
                    }

                    is CustomChatInputUiState -> {
                        if (item.chosenAnswer is CustomChatInputUiState.AnswerSent.NoState || item.chosenAnswer is CustomChatInputUiState.AnswerSent.Pending) {
                            item.copy(chosenAnswer = CustomChatInputUiState.AnswerSent.InvalidState)
                        } else {
                            item
                        }
                    }

                    is FormUiState -> {
                        if (item.validationUiState is FormValidationUiState.InvalidState || item.validationUiState is FormValidationUiState.Pending) {
                            if (item.formType == FormType.CONTACT_FORM) {
                                // A contact form received right before closing the conversation is left in a pending state
                                item.copy(validationUiState = FormValidationUiState.Pending)
                            } else {
                                item.copy(validationUiState = FormValidationUiState.ServerInteractionCancelled)
                            }
                        } else {
                            item
                        }
                    }

                    else -> item
                }
            }

        // Only the TERMINAL end type gives TERMINAL_CLOSE. Every other type gives CLOSED.
        publishState(
            state.copy(
                messages = closed,
                stage = if (event.type == ConversationEndType.TERMINAL) SocketState.TERMINAL_CLOSE else SocketState.CLOSED,
            ),
        )
        // A second publish that also removes typing indicators and recalculates the flags, which
        // the first publish skipped.
        clearTypingIndicators()
    }

    fun handleEvent(
        event: ChatUiEvent,
        onSubmit: ConversationSocketEventToUiStateMapper.MappedChatSocketEvent?,
    ) = synchronized(lock) {
        // Each branch runs while holding the lock. The private handlers rely on this to read and
        // write state without interleaving.
        when (event) {
            is MessageEvent -> {
                val pressedId = event.messageId
                // Tapping the highlighted message again clears the highlight. recalculateFlags
                // applies the change to showMessageInfo.
                highlightedId = if (highlightedId == pressedId) null else pressedId
                publishState(state.copy(messages = recalculateFlags(state.messages)))
            }

            is SatisfactionResponseSubmitted -> onAttachmentAdded(event)

            is ChatMenuResponseEvent -> onChatMenuUpdated(event, onSubmit)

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

    private fun onAttachmentAdded(event: SatisfactionResponseSubmitted) {
        val found = findItemById(state, event.replyToMessageId)
        if (found is CustomerSatisfactionUiState) {
            // A comment makes the CSAT a CommentSentEvent, which a later SENT turns into
            // LockedState. A score alone stays in Responded, which SENT does not lock.
            val response = if (event.comment != null) {
                CustomerSatisfactionUiState.UiState.CommentSentEvent(
                    comment = event.comment,
                    index = event.score,
                )
            } else {
                CustomerSatisfactionUiState.UiState.Responded(
                    index = event.score,
                )
            }
            upsertItem(
                found.copy(
                    answeredIds = found.answeredIds + event.responseId,
                    state = response,
                ),
            )
        }
    }

    private fun onVisitorInfoUpdated(event: ContactFormResponseSubmitted) {
        val found = findItemById(state, event.replyToMessageId)
        if (found is VisitorInfoEventUiState) {
            upsertItem(
                found.copy(
                    answeredIds = found.answeredIds + event.responseId,
                    sharedInfo = VisitorInfoSharedInfo.Responded(
                        fullName = event.name,
                        email = event.email,
                        subscriptionID = event.message,
                    ),
                ),
            )
        }
    }

    private fun onChatMenuUpdated(event: ChatMenuResponseEvent, onSubmit: ConversationSocketEventToUiStateMapper.MappedChatSocketEvent?) {
        val found = findItemById(state, event.replyToMessageId)
        if (found != null) {
            // A non-null onSubmit replaces the default answer. It is used only when it has the
            // type the item expects. Otherwise the event is ignored and the responseId is not
            // recorded. The same rule applies in the chat-input and form handlers.
            val chosenOption = onSubmit ?: ChatMenuUiState.ChosenOption.Responded(
                chosenOptionId = event.chosenOptionId,
            )
            if (found is ChatMenuUiState && chosenOption is ChatMenuUiState.ChosenOption) {
                upsertItem(
                    found.copy(
                        answeredIds = found.answeredIds + event.responseId,
                        chosenOption = chosenOption,
                    ),
                )
            }
        }
    }

    private fun onChatInputUpdated(event: ChatInputResponseSubmitted, onSubmit: ConversationSocketEventToUiStateMapper.MappedChatSocketEvent?) {
        val found = findItemById(state, event.replyToMessageId)
        if (found != null) {
            val chosenAnswer = onSubmit
                ?: CustomChatInputUiState.AnswerSent.Responded(event.answer)
            if (found is CustomChatInputUiState && chosenAnswer is CustomChatInputUiState.AnswerSent) {
                upsertItem(
                    found.copy(
                        answeredIds = found.answeredIds + event.responseId,
                        chosenAnswer = chosenAnswer,
                    ),
                )
            }
        }
    }

    private fun onFormUpdated(event: FormResponseSubmitted, onSubmit: ConversationSocketEventToUiStateMapper.MappedChatSocketEvent?) {
        val found = findItemById(state, event.replyToMessageId)
        if (found != null && found is FormUiState) {
            val validationUiState = onSubmit
                ?: FormValidationUiState.ResponsesOutcome(states = event.responses)
            // When the event's answer cannot be applied, the form keeps its earlier validation
            // state.
            if (validationUiState is FormValidationUiState) {
                upsertItem(
                    found.copy(
                        answeredIds = found.answeredIds + event.responseId,
                        validationUiState = validationUiState,
                    ),
                )
                return
            }
        }
    }

    private fun onFormSubmitted(event: FormResponseAccepted, onSubmit: ConversationSocketEventToUiStateMapper.MappedChatSocketEvent?) {
        val found = findItemById(state, event.replyToMessageId)
        if (found != null && found is FormUiState) {
            val validationUiState = onSubmit
                ?: FormValidationUiState.LockedState(states = event.responses)
            if (validationUiState is FormValidationUiState) {
                upsertItem(
                    found.copy(
                        answeredIds = found.answeredIds + event.responseId,
                        validationUiState = validationUiState,
                    ),
                )
                return
            }
        }
    }

    private fun onMetadataUpdated(event: FormValidationFailed, onSubmit: ConversationSocketEventToUiStateMapper.MappedChatSocketEvent?) {
        val found = findItemById(state, event.replyToMessageId)
        if (found != null && found is FormUiState) {
            val validationUiState = onSubmit
                ?: FormValidationUiState.InvalidState(event.responses, event.failedValidations.toMap())
            if (validationUiState is FormValidationUiState) {
                upsertItem(
                    found.copy(
                        answeredIds = found.answeredIds + event.responseId,
                        validationUiState = validationUiState,
                    ),
                )
                return
            }
        }
    }

    /**
     * Builds a new SendMessage, so an existing item with this id loses its timestamp and any other
     * field the copy does not carry.
     */
    fun updateDeliveryState(message: TextMessage, deliveryState: DeliveryState) = synchronized(lock) {
        upsertItem(
            SendMessage(
                messageId = message.id,
                deliveryState = deliveryState,
                showMessageInfo = false,
                timestamp = null,
                message = message.message,
                showTail = true,
            ),
        )
    }

    private fun onItemsRemoved(event: MessageRemoveRequested) {
        val updated = state.messages.toMutableList()
        // Removes every item with this label, not just the first.
        updated.removeAll { it.label == event.messageId }
        publishState(state.copy(messages = recalculateFlags(updated)))
    }

    /**
     * Only outgoing items can be retried. Their delivery state is reset to ReplaceEffect. Every
     * other kind is listed on purpose so the when stays exhaustive.
     */
    private fun onDeliveryReset(event: MessageRetryRequest) {
        val found = findItemById(state, event.messageId)
        if (found != null) {
            when (found) {
                is SendMessage -> {
                    upsertItem(
                        found.copy(
                            deliveryState = DeliveryState.ReplaceEffect,
                        ),
                    )
                }

                is SendAttachment -> {
                    upsertItem(
                        found.copy(
                            deliveryState = DeliveryState.ReplaceEffect,
                        ),
                    )
                }

                is TextReceivedEvent -> return
                is AttachmentReceivedEvent -> return
                is AgentAssignmentRequested, is AgentJoinedChatUiState, is AgentLeftChatEvent -> return
                is CustomerSatisfactionUiState -> return
                is VisitorInfoEventUiState -> return
                is StaticChatItem -> return
                is SystemInfoMessageUiState -> return
                is ChatMenuUiState -> return
                is CustomChatInputUiState -> return
                is FormUiState -> return
                is TypingStartedUiState -> return
            }
        }
    }

    /**
     * Resets outgoing items to NoneEmitted. Such items are dropped when the conversation is
     * closed.
     */
    fun setMessageDeliveryState(messageId: String) = synchronized(lock) {
        val found = findItemById(state, messageId)
        if (found != null) {
            when (found) {
                is SendAttachment -> {
                    upsertItem(
                        found.copy(
                            deliveryState = DeliveryState.NoneEmitted,
                        ),
                    )
                }

                is SendMessage -> {
                    upsertItem(
                        found.copy(
                            deliveryState = DeliveryState.NoneEmitted,
                        ),
                    )
                }

                else -> return
            }
        }
    }

    fun onNewMessage(event: NewMessage) {
        val agentId = (event.sender as? AgentSender)?.id
        val systemId = (event.sender as? SystemSender)?.subType

        val info = RemoteFileInfo(
            fileName = event.name,
            url = event.url,
            mimeType = ContentTypeLookup.findByContentType(event.contentType),
            sizeBytes = event.size,
            checksumMd5 = event.checksum,
        )

        // The cast needs this exact implementation. Any other AttachmentDownloader throws
        // ClassCastException.
        val existing = (attachmentDownloader as AttachmentDownloaderImpl).findExistingFile(info)
        // A file already stored locally is shown as downloaded, so it is not fetched again.
        val downloadState = if (existing is LocalFileFound) {
            RequestState.SUCCEED
        } else {
            RequestState.NOT_STARTED
        }

        val received = AttachmentReceivedEvent(
            messageId = event.messageId,
            showTimestamp = true,
            timestamp = event.timestamp ?: "",
            isUnread = false,
            remoteInfo = RemoteFileInfo(
                fileName = event.name,
                url = event.url,
                mimeType = ContentTypeLookup.findByContentType(event.contentType),
                sizeBytes = event.size,
                checksumMd5 = event.checksum,
            ),
            requestState = downloadState,
            sender = if (agentId != null) state.agentsInConversation[agentId] else null,
            isFromSystem = systemId == "chatbot",
        )

        upsertItem(received)
        clearTypingIndicators()
    }

    /**
     * An unassign event for an unknown agent is logged and skipped. The agent stays in
     * agentsInConversation and currentAgentId is unchanged.
     */
    fun onAgentUnassigned(event: AgentUnassigned) {
        val existing = state.agentsInConversation[event.agentId]
        if (existing == null) {
            Logger.logAtLevel(6, "No agent found for agent unassigned event, the event has been skipped", null, null)
            return
        }
        val left = AgentLeftChatEvent(
            agent = existing,
            messageId = event.messageId,
            timestamp = event.timestamp,
        )
        val updatedList = state.messages + left
        publishState(state.copy(messages = recalculateFlags(updatedList)))
    }

    fun onPendingMessage(message: AttachmentChatMessage, checksum: String, deliveryState: DeliveryState) = synchronized(lock) {
        val pendingFile = MessageMapper.createPendingMessage(message, checksum, deliveryState)
        upsertItem(pendingFile)
    }

    /**
     * Returns the first item with a matching label, or null when there is none.
     */
    private fun findItemById(state: ConversationState, messageId: String): ChatItemState? {
        return state.messages.firstOrNull { it.label == messageId }
    }

    /**
     * Recomputes the display flags from each item's position. Only the last item shows a tail or
     * timestamp. For example, with three sent messages, only the third has showTail set to true.
     * showMessageInfo is set only for the item whose id is highlightedId.
     */
    private fun recalculateFlags(list: List<ChatItemState>): ArrayList<ChatItemState> {
        val current = ArrayList<ChatItemState>(list.size)
        for ((index, item) in list.withIndex()) {
            current.add(
                when (item) {
                    is SendMessage -> item.copy(
                        showTail = index == list.lastIndex,
                        showMessageInfo = item.messageId == highlightedId,
                    )
                    is SendAttachment -> item.copy(
                        showTail = index == list.lastIndex,
                        showMessageInfo = item.messageId == highlightedId,
                    )
                    is TextReceivedEvent -> item.copy(showTimestamp = index == list.lastIndex)
                    is AttachmentReceivedEvent -> item.copy(showTimestamp = index == list.lastIndex)
                    is SystemInfoMessageUiState -> item.copy(showTimestamp = index == list.lastIndex)
                    is AgentAssignmentRequested,
                    is AgentJoinedChatUiState,
                    is AgentLeftChatEvent,
                    is CustomerSatisfactionUiState,
                    is VisitorInfoEventUiState,
                    is StaticChatItem,
                    -> item
                    is ChatMenuUiState -> {
                        Logger.debug("ChatMenu state - ${item.chosenOption}")
                        // Menus and inputs never show message info, even when highlighted.
                        item.copy(showMessageInfo = false)
                    }
                    is CustomChatInputUiState -> {
                        Logger.debug("ChatInput state - ${item.chosenAnswer}")
                        item.copy(showMessageInfo = false)
                    }
                    is FormUiState -> item
                    is TypingStartedUiState -> item
                },
            )
        }
        return current
    }
}
