package com.belretec.messenger.chat

import android.Manifest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.R
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The conversation screen's view model. No file of the tree declares it; written from ChatFragment
 * (and the closures that name it): it loads a conversation's history through the chat repository
 * into the conversation's store, routes the socket's events into that store, sends what the user
 * types over the socket, and turns the store's state into the rows the screen lists.
 */
class ChatViewModel(
    settingsComponent: SettingsStore,
    private val chatComponent: ChatComponent,
    private val messageStateHandler: MessageStateReducer,
    private val authRepository: AuthPreferences,
    val navigator: DeferredNavigator,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    private val socketClient = chatComponent.socketComponent.wrappedSocket as SocketClient
    private val chatRepository = chatComponent.chatRepository as MessengerChatRepository

    val conversationState = MutableLiveData<SealedState?>()
    val agentTyping = MutableLiveData<Boolean>()
    val attachment = MutableLiveData<FileDetails?>()
    val filePickerRequests = MutableLiveData<String>()
    val openFileRequests = MutableLiveData<LocalFile>()
    val failedMessages = MutableLiveData<String?>()
    val conversationEvents = MutableLiveData<ChatEventType>()
    val connectionEvents = MutableLiveData<FormAction>()
    val formConfirmRequests = MutableLiveData<SubmitFormRequest?>()
    val errors = MutableLiveData<ShowSnackBarRequest>()
    val permissionRequests = MutableLiveData<String>()
    val scrollRequests = MutableLiveData<ScrollRequest>()
    val gradient = settingsComponent.getTheme()
    val formUploads = FormUploadManager(
        { filePickerRequests.value = it },
        { null },
        { },
        viewModelScope,
    )

    /** Whether files may be saved to shared storage (below Q the fragment checks the permission). */
    var isForeground = true
    var searchJob: Job? = null

    private var store: ConversationStore? = null
    private var lastEventTimestamp = 0L
    private var conversationId: String? = null

    /**
     * Starts the screen on a conversation: an existing one gets its history, a null id starts a
     * new one over the socket. The socket's events then go to the conversation's store.
     */
    fun initialize(conversationId: String?) {
        conversationState.value = Idle2.INSTANCE
        viewModelScope.launch {
            val token = authRepository.sessionToken
            if (token != null && socketClient.connectionState.value == ConnectionState.DISCONNECTED) {
                socketClient.connect(token)
            }
            val id = conversationId ?: try {
                socketClient.connectionState.first { it == ConnectionState.CONNECTED }
                chatRepository.requestWithTimeout("en").conversationId
            } catch (e: Exception) {
                conversationState.value = ThrowableErrorState(ChatStartException(e))
                return@launch
            }
            val conversationStore = ConversationStore(id, viewModelScope, chatComponent.attachmentDownloader)
            // a conversation just started is open at once (ConversationLoadLambda)
            if (conversationId == null) conversationStore.applyState(conversationStore.state.copy(stage = SocketState.OPEN))
            this@ChatViewModel.conversationId = id
            store = conversationStore
            chatComponent.conversationStateHolder = conversationStore
            chatComponent.allConversationsStateHolder.selectConversation(id)
            chatComponent.allConversationsStateHolder.conversationStateStoreFlow.value = conversationStore
            viewModelScope.launch {
                conversationStore.stateFlow.collect { conversationState.value = toContent(it) }
            }
            val history = withContext(dispatchers.ioDispatcher) {
                ConversationHistoryFetcher(chatRepository, id).fetch(this)
            }
            if (history == null) conversationEvents.value = ChatEventType.FAILED_TO_FETCH_CONVERSATIONS
            history?.forEach { onEvent(conversationStore, it) }
            viewModelScope.launch { observeConnection() }
            socketClient.events.collect { onEvent(conversationStore, it) }
        }
    }

    fun onResume() {
        val token = authRepository.sessionToken ?: return
        if (socketClient.connectionState.value == ConnectionState.DISCONNECTED) {
            socketClient.connect(token)
        }
    }

    /** The user types: the agent is told, at most once every five seconds. */
    fun onTyping() {
        val id = conversationId ?: return
        val now = System.currentTimeMillis()
        if (now - lastEventTimestamp < 5000L) return
        lastEventTimestamp = now
        socketClient.sendEvent(TypingStartedEvent(UserSender, null, id).toDto())
    }

    /** The input got focus: the list keeps its last row in sight. */
    fun onInputFocused() {
        scrollRequests.value = ScrollRequest(true)
    }

    /** Shows the text as sending and sends it to the conversation over the socket. */
    fun sendMessage(text: String) {
        val id = conversationId ?: return
        if (text.isEmpty()) return
        val message = TextMessage3(text, UUID.randomUUID().toString())
        store?.updateDeliveryState(message, ReplaceEffect.instance)
        socketClient.sendEvent(
            TextMessage(message.messageId, id, UserSender, null, null, text, "text/plain", null, null).toDto()
        )
        scrollRequests.value = ScrollRequest(true)
    }

    /** Sends a message that failed again, as it stands in the list. */
    fun resendMessage(messageId: String) {
        val id = conversationId ?: return
        val message = store?.findItemById(store!!.state, messageId) as? SendMessage ?: return
        store?.handleEvent(MessageRetryRequest(messageId), null)
        socketClient.sendEvent(
            TextMessage(messageId, id, UserSender, null, null, message.text, "text/plain", null, null).toDto()
        )
    }

    /** Drops a message that failed from the list and from the messages waiting to be sent. */
    fun deleteMessage(messageId: String) {
        store?.handleEvent(MessageRemoveRequested(messageId), null)
        chatRepository.removeUnsentMessage(messageId)
    }

    fun submitForm(request: SubmitFormRequest) {
        val id = conversationId ?: return
        @Suppress("UNCHECKED_CAST")
        val responses = request.responses as Map<String, AttributeValue>
        socketClient.sendEvent(
            FormResponse(id, request.responseId, UserSender, null, request.formId, request.replyToMessageId, responses, request.formVersion).toDto()
        )
    }

    /** An option of a chat menu was chosen: the menu shows it and the agent gets it. */
    fun onChatMenuSelected(response: ChatMenuResponseSubmitted) {
        val id = conversationId ?: return
        store?.handleEvent(response, null)
        chatComponent.publishEvent(
            ChatMenuResponse(id, response.responseId, UserSender, null, response.replyToMessageId, response.chosenOptionId)
        )
    }

    /** A file picked for a form field: the form's upload takes it. */
    fun uploadFile(requestId: String, file: FileDetails) {
        formUploads.registerFile(requestId, file)
    }

    fun onPermissionsResult(result: Map<String, Boolean>) {
        if (result[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true) {
            isForeground = true
        } else if (result.isNotEmpty()) {
            errors.value = ShowSnackBarRequest(R.drawable.ic_dixa_snackbar_error, null, R.string.dixa_open_file_error)
        }
    }

    /** A lost connection, and its return, are shown to the user (StateContext). */
    private suspend fun observeConnection() {
        var wasConnected = false
        socketClient.connectionState.collect { state ->
            if (state == ConnectionState.CONNECTED) {
                if (wasConnected) connectionEvents.value = Connected(VerificationState.VERIFICATION_SUCCEED)
                wasConnected = true
            } else if (state == ConnectionState.DISCONNECTED && wasConnected) {
                connectionEvents.value = ConnectedStateOk.instance
            }
        }
    }

    private fun onEvent(store: ConversationStore, event: BaseEntity2) {
        if (event is UserBannedEvent) conversationEvents.value = ChatEventType.USER_BANNED
        if (event is UserUnbannedEvent) conversationEvents.value = ChatEventType.USER_UNBANNED
        messageStateHandler.apply(store, event)
    }

    /** The store's state as the screen shows it: one row for each item the rows know. */
    private fun toContent(state: ConversationState): ConversationContent {
        val token = authRepository.sessionToken ?: ""
        val rows = state.messages.mapNotNull { item ->
            when (item) {
                is SendMessage -> SentMessageItem(item) { failedMessages.value = it.label }
                is ReceivedMessage -> ReceivedMessageItem(item, null, emptyList()) { _, _ -> }
                is SendAttachment -> SentImageItem(item, token) { }
                is ReceivedAttachment -> ReceivedImageItem(item, token) { _, _ -> }
                is AgentJoinedChat -> AgentJoinedChatItem(item)
                is AgentLeftChatEvent -> AgentLeftItem(item)
                is TypingStartedMessage -> TypingIndicatorItem(item, state.organizationName ?: "")
                is CustomerSatisfaction -> CustomerSatisfactionItem(item, { store?.handleEvent(it, null) }, { scrollRequests.value = ScrollRequest(true) })
                is SystemReceivedMessage -> ReceivedSystemMessageItem(item, state.organizationName ?: "", null, emptyList(), null)
                is ChatMenu -> ChatMenuItem(item, state.organizationName ?: "", ChatMenuSelectedHandler(this)::invoke)
                is ChatInput -> ChatInputItem(item, state.organizationName ?: "") { store?.handleEvent(it, null) }
                else -> null
            }
        }
        agentTyping.value = state.messages.any { it is TypingStartedMessage }
        return ConversationContent(
            rows, state.stage, state.currentAgentId, state.agentsInConversation,
            state.isMessagingAllowed, state.unseenMessagesFromOtherConversationsCounter,
            state.isBanned, state.messages.lastOrNull(),
        )
    }
}
