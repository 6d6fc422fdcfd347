package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import kotlin.reflect.KClass

class ChatComponent(
    internal val socketComponent: SocketComponent,
    internal val chatRepository: CommandMarker,
    internal val conversationStateMerger: MessageStateReducer,
    internal val allConversationsStateHolder: ChatStateStore,
    internal val attachmentDownloader: AttachmentDownloader,
    internal val dispatchersProvider: DispatcherProvider,
    private val authComponent: VerificationController
) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var conversationStateHolder: ConversationStore

    var lastEventTimestamp: Long = 0L

    /**
     * Under SupervisorJob, a failing child coroutine does not cancel the scope or its other
     * children.
     */
    internal val scope = CoroutineScope(dispatchersProvider.ioDispatcher + SupervisorJob())

    internal suspend fun isConnected(): Boolean {
        // Reads only the current state and is true only for ConnectedStateOk.
        return socketComponent.observeConnectionAndVerification().take(1).single().first == ConnectedStateOk.instance
    }

    internal suspend fun startConversationWithRetry(language: String): String {

        // Up to three attempts, each waiting for verification first. After every failure,
        // including the last, there is a one-second pause, so giving up takes at least three
        // seconds.
        repeat(3){
            try {
                // A successful attempt returns the new conversation's id from the whole function
                // and skips the remaining attempts.
                return socketComponent.awaitVerificationAndRun {
                    (chatRepository as MessengerChatRepository).requestWithTimeout(language).conversationId
                }
            } catch (e: java.lang.Exception) {
                Logger.log("Failed to start a new conversation: ", throwable = e)
                delay(1000)
            }
        }

       // Reached only after all three attempts threw.
       throw AttemptsExhaustedException()
    }

    internal suspend fun resendMessage(messageId: String): Boolean {
        val connectionState = socketComponent.observeConnectionAndVerification().take(1).single().first
        // Returns false without sending unless the socket is connected and verification succeeded.
        if (connectionState !is Connected || connectionState.verificationState != VerificationState.VERIFICATION_SUCCEED) {
            return false
        }

        val conversationId = conversationStateHolder.state.conversationId

        val unsentMessages = (chatRepository as MessengerChatRepository).unsentMessagesStorage.loadUnsentMessages()

        // The unsent entry is matched by comparing its content to messageId, within the current
        // conversation. Only the first match is resent.
        unsentMessages.firstOrNull { it.conversationId == conversationId && it.outgoingMessage.content == messageId }?.outgoingMessage?.let { msg ->
            withContext(dispatchersProvider.ioDispatcher) {
                publishEvent(TextMessage((msg as TextMessage3).messageId, conversationId, UserSender, null, null, msg.text, "text/plain", null, null))
            }
            return true
        } ?: return false
    }

    internal suspend fun uploadAttachment(attachment: FileAttachment2, conversationId: String?) {
        try {
            (chatRepository as MessengerChatRepository).uploadFile(attachment.fileDetails.documentUri).forEach { uploadedFileResponse ->
                conversationStateHolder.onChecksumUpdate(
                    attachment, uploadedFileResponse.checksum, ReplaceEffect.instance
                )
                // This step runs once per uploaded file response. The checksum update happens
                // before the send, so local state holds the server id when the echo arrives.
                val msg = attachment.createUploadRequest(
                    conversationId.orEmpty(), uploadedFileResponse.url, uploadedFileResponse.checksum
                )

                (socketComponent.wrappedSocket as SocketClient).sendEvent(
                    msg.toDto()
                )
                allConversationsStateHolder.onWsEvent(msg)
            }
        } catch (e: java.lang.Exception) {
            // Any upload or send failure marks the attachment by its id and is swallowed, not
            // rethrown.
            conversationStateHolder.setMessageDeliveryState(
                attachment.attachmentId
            )
            Logger.log("Failed to upload the attachment. Error = ", throwable = e)
        }
    }

    internal suspend fun sendContactFormResponse(eventToSend: ContactFormResponseSubmitted) {
        val connectionState = socketComponent.observeConnectionAndVerification().take(1).single().first
        if (connectionState !is Connected || connectionState.verificationState != VerificationState.VERIFICATION_SUCCEED) {
            Logger.log("ChatComponent - unable to send ContactFormResponse - not connected")
            return
        }

        val conversationState = conversationStateHolder.state

        val contactFormMessage = ContactFormMessage(
            conversationState.conversationId,
            eventToSend.responseId,
            UserSender,
            null,
            eventToSend.replyToMessageId,
            eventToSend.message,
            eventToSend.email,
            eventToSend.name
        )

        (socketComponent.wrappedSocket as SocketClient).sendEvent(
            contactFormMessage.toDto()
        )
        allConversationsStateHolder.onWsEvent(
            contactFormMessage
        )

        // An identity is sent only when both name and email are non-empty. It is skipped if the
        // user is already claimed or identified-only with a SUCCEED state.
        if (!eventToSend.name.isNullOrEmpty() && !eventToSend.email.isNullOrEmpty()) {

            val isCurrentClaimed =
                authComponent.isUserClaimed && authComponent.state.value == UploadStatus.SUCCEED

            val isCurrentIdentifiedOnly =
                authComponent.isUserIdentifiedOnly && authComponent.state.value == UploadStatus.SUCCEED

            if (!isCurrentClaimed && !isCurrentIdentifiedOnly) {
                // Trimmed values are stored as the pending result before sending, so the later
                // identity response can be matched to them.
                val claimedIdentity = ClaimedIdentity(eventToSend.name.trim(), eventToSend.email.trim())
                authComponent.pendingResult = claimedIdentity
                authComponent.socketComponent.sendIdentity(
                    claimedIdentity
                )
            }
        }
    }

    suspend fun runOnIoDispatcher(message: BaseMessage) {
        withContext(dispatchersProvider.ioDispatcher) {
            handleEvent(message)
        }
    }

    internal suspend fun refreshConversationState(conversationId: String) {
        // A null history throws, which counts as a failed attempt in startConversationWithRetry.
        val conv = ConversationHistoryFetcher(chatRepository as MessengerChatRepository, conversationId).fetch(scope)
            ?: throw ListMissingException()

        val currentState = conversationStateHolder.state

        val unsentMessages = (chatRepository as MessengerChatRepository).unsentMessagesStorage.loadUnsentMessages()
            .filter { it.conversationId == conversationId }.map { it.outgoingMessage }

        // Unsent messages for this conversation are merged with the fetched history, so locally
        // queued messages survive the refresh.
        conversationStateMerger.reduce(currentState, conv, unsentMessages).let(conversationStateHolder::applyState)
    }

    private suspend fun handleEvent(eventToSend: BaseMessage) {

        when (eventToSend) {

            is ContactFormResponseSubmitted -> sendContactFormResponse(
                eventToSend
            )

            else -> {

                // Only the first emission is read, so this checks the current connection state and
                // does not wait for a connection.
                val connectionState =
                    socketComponent.observeConnectionAndVerification().take(1).single().first
                if (connectionState !is Connected || connectionState.verificationState != VerificationState.VERIFICATION_SUCCEED) {
                    Logger.log("ChatComponent - unable to send an event ${eventToSend.javaClass.simpleName} - not connected")
                    return
                }

                (socketComponent.wrappedSocket as SocketClient).sendEvent(
                    (eventToSend as BaseEntity2).toDto()
                )
                // After sending, the same event is fed into local state so the UI reflects it
                // without waiting for an echo.
                allConversationsStateHolder.onWsEvent(
                    eventToSend as BaseEntity2
                )
            }
        }
    }

    internal suspend fun runWithTimeout(
        loadFactor: String,
        transformEvent: (NamedItem) -> Boolean,
        onComplete: () -> Unit,
        handlerCirclr: (() -> Unit)? = null,
        delayMillis: Long
    ) {
        var isCompleted = false
        try {
            // Completes on the first state for conversation loadFactor whose last zeroLastArray
            // entry's status passes transformEvent. States for other conversations, and an empty
            // zeroLastArray, are dropped and waiting goes on.
            withTimeout(delayMillis) {
                allConversationsStateHolder
                    .conversationStateStoreFlow
                    .map { it?.stateFlow?.value }
                    .mapNotNull { conversationState ->
                        when {
                            conversationState != null
                                    && // Filter only emissions from the conversation state observable that match the conversation ID
                                    conversationState.conversationId == loadFactor -> {

                                val stateAction =
                                    conversationState.messages.lastOrNull()

                                if (stateAction != null && transformEvent.invoke(stateAction)) {
                                    Unit
                                } else {
                                    null
                                }
                            }

                            else -> { // Not yet connected to the backend, return nothing
                                null
                            }
                        }
                    }
                    .take(1).single()
                // The flag is set before onComplete, so a timeout raised while onComplete runs
                // does not also fire the fallback handler.
                isCompleted = true
                onComplete.invoke()
            }
        } catch (e: TimeoutCancellationException) {
            // The fallback fires only when no matching state arrived within delayMillis.
            if (!isCompleted) {
                handlerCirclr?.invoke()
            }
        }
    }

    private suspend fun runWithTimeoutOrFallback(
        loadFactor: String,
        transformEvent: Function1<ConversationState, OutgoingMessage?>,
        onResult: ((ConversationState) -> Unit)? = null,
        handlerCircle: (() -> Unit)? = null,
        delayMillis: Long = 10_000L
    ) {

        var isCompleted = false

        try {

            withTimeout(delayMillis) {
                allConversationsStateHolder
                    .conversationStateStoreFlow
                    .map { it?.stateFlow?.value }
                    .mapNotNull { conversationState ->
                        when {
                            // Any state for conversation loadFactor ends the wait, even when
                            // transformEvent returns null and nothing is sent.
                            conversationState != null

                                    && // Filter only emissions from the conversation state observable that match the conversation ID
                                    conversationState.conversationId == loadFactor -> {


                                transformEvent.invoke(conversationState)?.let {
                                    if (it.onlyOnce != null) {
                                        // When onlyOnce is set, only the ResultError case sends
                                        // the message. Every other onlyOnce value ends the wait
                                        // without sending or calling onResult.
                                        when(it.onlyOnce) {
                                            ResultError -> {
                                                runOnIoDispatcher(it)
                                                onResult?.invoke(conversationState)
                                            }

                                            else -> {

                                            }
                                        }
                                    } else {
                                        runOnIoDispatcher(it)
                                        onResult?.invoke(conversationState)
                                    }

                                }

                                Unit
                            }

                            else -> { // Not yet connected to the backend, return nothing
                                null
                            }
                        }
                    }
                    .take(1).single()
                isCompleted = true
            }
        } catch (e: TimeoutCancellationException) {
            if (!isCompleted) {

                // With no handler, the timeout falls back to setMessageDeliveryState with
                // loadFactor as the id.
                if (handlerCircle != null) {
                    handlerCircle.invoke()
                } else {
                    conversationStateHolder.setMessageDeliveryState(loadFactor)
                }

            }
        }
    }

    internal suspend fun awaitEventWithTimeout(
        transformEvent: () -> Unit,
        eventType: KClass<out BaseEntity2>,
        eventType2: KClass<out BaseEntity2>?,
        onComplete: Function1<BaseEntity2, Unit>,
        handlerCircle: () -> Unit,
        delayMillis: Long
    ) { // The timeout in milliseconds

        var isCompleted = false
        var isFailed = false

        try {
            withTimeout(delayMillis) {
                allConversationsStateHolder
                    .conversationStateStoreFlow
                    .map { it?.let { (socketComponent.wrappedSocket as SocketClient).events } }
                    .mapNotNull { socketEventListener ->
                        when {
                            socketEventListener != null -> {

                                // The outer flow stays open until a wsEventFlow exists. Then the
                                // wait moves to the first event on it that is an instance of
                                // eventType or eventType2 and that passes transformEvent.
                                // The command goes out once the socket's events are listened to.
                                socketEventListener.onSubscription { transformEvent() }
                                    .filter { event ->
                                        event != null &&

                                                (eventType.java.isInstance(event)
                                                        ||
                                                        (eventType2?.let { it.java.isInstance(event) } == true))
                                    }
                                    .mapNotNull { socketEvent ->

                                        if (
                                            socketEvent != null
                                        ) {
                                            // An event that is an instance of both types counts as
                                            // success, because eventType is checked first.
                                            if (eventType.java.isInstance(socketEvent)) {
                                                isCompleted = true
                                                onComplete.invoke(socketEvent)
                                            } else {
                                                // An event of the second type means no expected answer will come back
                                                isFailed = true
                                                handlerCircle.invoke()
                                            }

                                            return@mapNotNull Unit
                                        } else {
                                            return@mapNotNull null
                                        }
                                    }
                                    .take(1)
                                    .single()

                            }

                            else -> { // Not instantiated yet, return nothing
                                null
                            }
                        }
                    }
                    .take(1)
                    .single()
            }
        } catch (e: TimeoutCancellationException) {
            // Both flags are checked so the handler runs at most once, whether the failure came
            // from an eventType2 event or from the timeout.
            if (!isCompleted && !isFailed) {
                handlerCircle.invoke()

            }
        }
    }

    // ── Sending: forms and chat inputs, unsent messages, events to the conversations' states ──
    /**
     * Submits a form of the conversation and waits for the answer of type [successEvent]
     * (FormSubmitCoroutine's submit; the submission itself is ConversationSyncLambda).
     */
    suspend fun submitAndAwait(
        event: FormResponseSubmitted,
        successEvent: KClass<out BaseEntity2>,
        onSuccess: (Any?) -> Unit,
        onFailure: () -> Unit,
    ) = withContext(dispatchersProvider.ioDispatcher, ConversationSyncLambda(this, event, successEvent, onSuccess, onFailure))

    /** A chat input's answer: its row shows it and the conversation gets it (FormSubmitCoroutine). */
    fun submitForm(request: ChatInputResponseSubmitted) {
        conversationStateHolder.handleEvent(request, null)
        publishEvent(
            ChatInputResponse(conversationStateHolder.state.conversationId, request.responseId, UserSender, null, request.replyToMessageId, request.answer)
        )
    }

    /**
     * A received event of the conversation drops the stored unsent messages it accounts for (a
     * user's message that came back, or the conversation's end), as a fetched history does.
     */
    internal fun handleUnsentMessages(event: BaseEntity2, conversationId: String) {
        (chatRepository as MessengerChatRepository).clearUnsentMessages(listOf(event), conversationId)
    }

    /**
     * Sends synchronously, then updates local state with the same entity.
     */
    fun publishEvent(baseEntity: BaseEntity2) {
        (socketComponent.wrappedSocket as SocketClient).sendEvent(
            baseEntity.toDto()
        )
        allConversationsStateHolder.onWsEvent(baseEntity)
    }

    // ── Loading a conversation: a new or cached one, its stored id, the timeouts ──
    /**
     * Loads a conversation (ConversationSearchLambda): a new one when [conversationId] is null,
     * started in [language], else the given one with its history (ConversationLoadLambda). Gives
     * the states of its store; the store is also the one the timeouts wait on.
     */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun fetchInitialConversation(conversationId: String?, language: String): Flow<ConversationState> =
        withContext(
            dispatchersProvider.ioDispatcher,
            ConversationLoadLambda(conversationId, this, language, null) as suspend CoroutineScope.() -> Flow<ConversationState>
        ).also { allConversationsStateHolder.conversationStateStoreFlow.value = conversationStateHolder }

    /**
     * A conversation whose store this component already holds, loaded again (the screen's load
     * run once more, after its collectors were cancelled): as an existing one, from its history.
     */
    internal suspend fun fetchCachedConversation(conversationId: String, language: String): Flow<ConversationState> =
        fetchInitialConversation(conversationId, language)

    /** The store of the conversation this component has loaded, none before a load (ChatSearchViewModel's). */
    internal val loadedConversation: ConversationStore?
        get() = if (::conversationStateHolder.isInitialized) conversationStateHolder else null

    /** Whether the store this component holds is the one of [conversationId] (ConversationSearchLambda). */
    internal fun hasConversationIdStored(conversationId: String): Boolean =
        loadedConversation?.state?.conversationId == conversationId

    /**
     * Sends a message's request (SendUnsentMessage) and waits for the host to take it: a message
     * still sending after [delayMillis] (the socket refused it, or no answer came) is marked as
     * failed to send, and its failed-message sheet can send it again.
     */
    internal suspend fun runWithTimeout(id: String, request: suspend () -> Any?, delayMillis: Long = 10_000L) {
        request()
        withTimeoutOrNull(delayMillis) {
            // each new state is a look at the store's present one, which is set before it flows
            conversationStateHolder.stateFlow.first {
                val store = conversationStateHolder
                (store.findItemById(store.state, id) as? UiStateHolder)?.effect !is ReplaceEffect
            }
        } ?: conversationStateHolder.setMessageDeliveryState(id)
    }
}
