package com.belretec.messenger.chat

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.R
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import retrofit2.HttpException

class ChatSearchViewModel(
    val component: ChatComponent,
    settingsComponent: BrandLogoProvider,
    val authRepository: SessionPreferences,
    val settingsRepository: Cancelable,
    val navigationRouter: DeferredNavigator,
    val knowledgeBaseRepository: ContextAwareRepository,
    val nativeKnowledgeBaseRepository: KnowledgeBaseRepository,
    val dispatchers: DispatcherProvider,
) : BaseViewModel2() {

    var timeoutRunnable: Runnable? = null
    var collectJob: Job? = null
    var launchJob: Job? = null

    val contentLiveData = MutableLiveData<SealedState>()
    val contentLiveData2 = SingleEventLiveData()
    val itemCache = LinkedHashMap<String, BindableItem<*>>()
    val paginator by lazy { createPaginator(this) }
    val allowAttachmentsLiveData = MutableLiveData<Boolean?>()
    val downloadErrorEvent = SingleEventLiveData()
    val listWithoutProgress = MutableLiveData<Boolean?>()
    val toastLiveData = SingleEventLiveData()
    val itemActionEvent = SingleEventLiveData()
    val linkClickEvent = SingleEventLiveData()
    val scrollRequestEvent = SingleEventLiveData()
    val permissionRequestLiveData = SingleEventLiveData()
    val timeoutFlagLiveData = MutableLiveData<Boolean>()
    val handler = Handler(Looper.getMainLooper())
    var isStoragePermissionGranted = true
    val pendingFiles = LinkedHashMap<String, AttachmentDownloadRequested>()
    val settings = settingsComponent.getSettings()
    val exceptionHandler = ConversationExceptionHandler(CoroutineExceptionHandler.Key, this)
    val formEvent = SingleEventLiveData()

    // ── The form rows' snackbar, their files' uploads and their submit button ──
    /** A snackbar to show, as the form submit notifiers post it (FormSubmitFailedNotifier). */
    val snackbarEvent = SingleEventLiveData()
    /** The running uploads of form files, by upload id; cancelled by FormFileUploadCanceller. */
    val formUploadJobs = LinkedHashMap<String, Job>()

    /** A form's submit button: its answers go to formEvent, as the paginator hands them on (SubmitFormReference). */
    fun onSubmitFormButtonPressed(response: FormResponse2) {
        formEvent.setValue(response)
    }

    override fun onCleared() {
        // The conversation is deselected first. Then the component scope and the download scope
        // are cancelled, so no socket or download work outlives the screen.
        component.allConversationsStateHolder.selectConversation(null)
        component.scope.cancel()
        component.attachmentDownloader.scope.value.cancel()
        super.onCleared()
    }

    // ── 대화 상태를 관찰하여 화면 콘텐츠로 변환 ──
    internal suspend fun observeStatus(viewModel: ChatSearchViewModel) {
        // buildResults runs on the IO dispatcher through flowOn, so state emitted from IO code
        // must use postValue, and only the collect block touches contentLiveData directly.
        val stateFlow: Flow<ConversationState> = viewModel.component.conversationStateHolder.stateFlow
        stateFlow.map { viewModel.buildResults(it) }
            .flowOn(viewModel.dispatchers.ioDispatcher)
            .collect { content ->
                viewModel.contentLiveData.value = content
            }
    }

    // ── 기사 출처에 따라 해당 화면으로 이동 ──
    internal fun navigateToDestination(viewModel: ChatSearchViewModel, destination: ArticleSource, articleId: String) {
        val direction = when (destination) {
            ArticleSource.Elevio -> ArticleDetails(articleId)
            ArticleSource.NativeKnowledge -> ArticleDetailsDestination(articleId)
            else -> return
        }
        val router = viewModel.navigationRouter
        val navigator = router.navController
        // With no navigator attached, the destination is queued in pendingDestinations rather than
        // dropped. Sources other than Elevio and native return before this point.
        if (navigator != null) {
            navigator.navigate(direction)
        } else {
            router.pendingDestinations.add(direction)
        }
    }

    private fun hideProgress() {
        // ScrollRequest(false) is sent synchronously with setValue, so this must run on the main
        // thread.
        scrollRequestEvent.setValue(ScrollRequest(false))
    }

    private fun clearTimeoutFlag() {
        // This is called from the main-looper Handler, and postValue makes it safe from any
        // thread.
        timeoutFlagLiveData.postValue(false)
    }

    // ── 다운로드 결과 처리: 성공 시 파일 저장, 실패 시 이벤트 전달 ──
    internal fun handlePermissionResult(viewModel: ChatSearchViewModel, fileName: String, result: AnalyticsEvent2) {
        when (result) {
            is RemoteFileInfo -> {
                val pendingAttachment = AttachmentDownloadRequested(result, fileName)
                // When permission is granted, the file is saved in viewModelScope, which is
                // cancelled when the view model is cleared.
                if (!viewModel.isStoragePermissionGranted) {
                    // 저장소 권한이 없으면 대기시키고 권한을 요청
                    viewModel.pendingFiles["android.permission.WRITE_EXTERNAL_STORAGE"] = pendingAttachment
                    viewModel.permissionRequestLiveData.postValue("android.permission.WRITE_EXTERNAL_STORAGE")
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.downloadFile(pendingAttachment)
                    }
                }
            }
            is LocalFile -> {
                viewModel.downloadErrorEvent.setValue(result)
            }
        }
    }

    // ── 폼 메시지용 페이지네이터 생성 ──
    private fun createPaginator(viewModel: ChatSearchViewModel): FormUploadManager {
        // A file field's request for a file opens the fragment's file picker (filePickerRequests);
        // the other two callbacks forward to formEvent.
        return FormUploadManager(
            { viewModel.filePickerRequests.value = it },
            { viewModel.formEvent.setValue(it) },
            { viewModel.formEvent.setValue(it) },
            viewModel.viewModelScope
        )
    }

    // ── buildResults: ConversationState → List<ChatComponentItem> + 메타데이터 ──
    suspend fun buildResults(state: ConversationState): ConversationContent {
        val orgName = state.organizationName ?: ""
        // authRepository is cast to SessionRepository, and any other implementation throws
        // ClassCastException here.
        val userIdentification = (authRepository as SessionRepository).getUserIdentification()
        val items = ArrayList<BindableItem<*>>(state.messages.size)

        for (message in state.messages) {
            val item: BindableItem<*>? = when (message) {
                is ReceivedMessage -> {
                    // A real reply from the other side ends the typing indicator at once and
                    // cancels the pending reset.
                    val runnable = timeoutRunnable
                    if (runnable != null) handler.removeCallbacks(runnable)
                    timeoutFlagLiveData.postValue(false)
                    val result = fetchArticle(message.text, emptyList())
                    ReceivedMessageItem(message, result.second, result.first) { id, url -> linkClickEvent.setValue(id to url) }
                }
                is SystemReceivedMessage -> {
                    val result = fetchArticle(message.text, message.sources?.filterIsInstance<MessageSource>() ?: emptyList())
                    ReceivedSystemMessageItem(message, orgName, result.second, result.first, MessageCallbacks({ id, url -> linkClickEvent.setValue(id to url) }, { source, id -> navigateToDestination(this, source, id) }))
                }
                is SendMessage -> SentMessageItem(message) { onSentMessageClicked(it) }
                is AgentAssignmentRequested -> AgentAssignmentRequestedItem(message)
                is AgentJoinedChat -> AgentJoinedChatItem(message)
                is AgentLeftChatEvent -> AgentLeftItem(message)
                is NewUnreadMessages -> NewUnreadMessagesItem(message)
                is ReceivedAttachment -> {
                    // 미리보기 가능한 형식이면서 3 MB 이하인 첨부파일만 미리보기로 표시
                    if (message.attachment.type.ordinal in 0..5 && message.attachment.timestamp <= 3145728) {
                        val token = (authRepository as SessionRepository).getSessionToken()
                        ReceivedImageItem(message, token ?: "", { id, file -> handlePermissionResult(this, id, file) })
                    } else {
                        ReceivedFileItem(message, { id, file -> handlePermissionResult(this, id, file) })
                    }
                }
                is SendAttachment -> {
                    // Sent attachments use the same ordinal range but have no size limit.
                    if (message.attachment.type.ordinal in 0..5) {
                        val token = (authRepository as SessionRepository).getSessionToken()
                        SentImageItem(message, token ?: "") { onSentMessageClicked(it) }
                    } else {
                        SentFileItem(message, { onSentMessageClicked(it) }, { id, file -> handlePermissionResult(this, id, file) })
                    }
                }
                is CustomerSatisfaction -> CustomerSatisfactionItem(message, SatisfactionResponseReference(this), { hideProgress() })
                is ContactForm -> ContactFormItem(message, userIdentification) { formEvent.setValue(it) }
                is ChatMenu -> ChatMenuItem(message, orgName, ChatMenuSelectedHandler(this)::invoke)
                is ChatInput -> ChatInputItem(message, orgName, ChatInputResponseHandler(this))
                is FormMessage -> FormSubmissionViewModel(message, paginator, viewModelScope)
                is TypingStartedMessage -> {
                    // Only a non-chatbot typing message sets the flag. It adds no list item and
                    // schedules a single 5000 ms reset.
                    if (message.agentInfo.type == "chatbot") {
                        TypingIndicatorItem(message, orgName)
                    } else {
                        timeoutFlagLiveData.postValue(true)
                        // Only one reset is pending at a time. Each new typing message cancels the
                        // earlier runnable, so the flag clears 5 s after the last one.
                        val previous = timeoutRunnable
                        if (previous != null) handler.removeCallbacks(previous)
                        // 5초 동안 새 입력 알림이 없으면 표시 해제
                        val runnable = Runnable { clearTimeoutFlag() }
                        handler.postDelayed(runnable, 5000L)
                        timeoutRunnable = runnable
                        null
                    }
                }
                else -> null
            }
            if (item != null) items.add(item)
        }

        val filteredItems = items.filterNotNull()

        return ConversationContent(
            filteredItems, state.stage, state.currentAgentId, state.agentsInConversation,
            state.isMessagingAllowed, state.unseenMessagesFromOtherConversationsCounter,
            state.isBanned, state.messages.lastOrNull()
        )
    }

    // ── 메시지 텍스트 파싱 → 기사 링크 수집 + HTML→Spannable 변환 ──
    suspend fun fetchArticle(text: String, sources: List<MessageSource>): Pair<List<KnowledgeBaseArticle>, SpannableString> {
        val links = ArrayList<KnowledgeBaseArticle>()
        val htmlContent = TextLinkifier.htmlToLinkedText(TextLinkifier.linkifyToHtml(text))
        val sourceLinks = ArrayList<KnowledgeBaseArticle>()
        for (source in sources) {
            // These branches depend on the declared order of the source type enum: 0 is Elevio, 1
            // is native, and 2 adds no link. Only HttpException is caught; any other failure
            // propagates out of fetchArticle.
            val link: KnowledgeBaseArticle? = when (source.type.ordinal) {
                0 -> try {
                    val elevioArticle = knowledgeBaseRepository.getArticleDetails(source.articleId)
                    KnowledgeBaseArticle(ArticleSource.Elevio, elevioArticle.id, elevioArticle.title, elevioArticle.category, source.url)
                } catch (e: HttpException) {
                    Logger.log("Failed to fetch details for article with id ${source.articleId} from Elevio!", Log.ERROR, throwable = e)
                    null
                }
                1 -> try {
                    val nativeArticle = nativeKnowledgeBaseRepository.loadArticle(source.articleId)
                    if (nativeArticle == null) {
                        null
                    } else {
                        KnowledgeBaseArticle(
                            ArticleSource.NativeKnowledge,
                            nativeArticle.id,
                            nativeArticle.title,
                            (nativeArticle as? KbArticleEntity)?.availableAt?.firstOrNull()?.name ?: "",
                            (nativeArticle as? KbArticleEntity)?.availableAt?.firstOrNull()?.url ?: source.url
                        )
                    }
                } catch (e: HttpException) {
                    Logger.log("Failed to fetch details for article with id ${source.articleId} from Native Knowledge!", Log.ERROR, throwable = e)
                    null
                }
                2 -> null
                else -> throw NoWhenBranchMatchedException()
            }
            if (link != null) sourceLinks.add(link)
        }
        links.addAll(sourceLinks)

        // 기사 링크는 앱 내 화면으로 이동하는 span으로 교체
        val spans = htmlContent.getSpans(0, htmlContent.length, URLSpan::class.java)
        for (span in spans) {
            val link = resolveLink(span)
            if (link != null) {
                // Duplicates are found with ArticleLink equality, so a source article that also
                // appears as a link in the text is listed once.
                if (!links.contains(link)) {
                    links.add(link)
                }
                htmlContent.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            navigateToDestination(this@ChatSearchViewModel, link.knowledgeBaseType, link.id)
                        }
                    },
                    htmlContent.getSpanStart(span),
                    htmlContent.getSpanEnd(span),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                htmlContent.removeSpan(span)
            }
        }

        // 텍스트가 비어 있는 링크에는 주소를 넣어 링크를 추가로 수집
        val jsoupDoc = Jsoup.parse(text)
        for (element in jsoupDoc.select("a[href]")) {
            if (element.text().isEmpty()) {
                element.text(element.attr("href"))
            }
        }
        // This pass only adds to links. Its spannable is never returned; the caller gets
        // htmlContent. An anchor with empty text, such as an href of "x" with no label, gets "x"
        // as its text so that fromHtml gives it a span with text to cover.
        val spannable = SpannableString(
            HtmlCompat.fromHtml(jsoupDoc.body().html(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        )
        val htmlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in htmlSpans) {
            val link = resolveLink(span)
            if (link != null && !links.contains(link)) {
                links.add(link)
            }
        }
        return Pair(links, SpannableString(htmlContent))
    }

    private suspend fun resolveLink(span: URLSpan): KnowledgeBaseArticle? {
        val elevioMatch = TextLinkifier.elevioArticleRegex.find(span.url)
        // groupValues of size 2 means the whole match plus exactly one capture group, which holds
        // the article id. The Elevio pattern is tried first, and the native pattern only when it
        // gives no id.
        val elevioArticleId = if (elevioMatch != null && elevioMatch.groupValues.size == 2) elevioMatch.groupValues[1] else null
        if (elevioArticleId.isNullOrEmpty()) {
            val nativeMatch = TextLinkifier.dixaArticleRegex.find(span.url)
            val nativeArticleId = if (nativeMatch != null && nativeMatch.groupValues.size == 2) nativeMatch.groupValues[1] else null
            if (!nativeArticleId.isNullOrEmpty()) {
                val nativeArticle = try {
                    nativeKnowledgeBaseRepository.loadArticle(nativeArticleId)
                } catch (e: HttpException) {
                    Logger.log("Failed to fetch details for article with id $nativeArticleId from Native Knowledge!", Log.ERROR, throwable = e)
                    null
                }
                if (nativeArticle != null) {
                    return KnowledgeBaseArticle(
                        ArticleSource.NativeKnowledge,
                        nativeArticle.id,
                        nativeArticle.title,
                        "",
                        (nativeArticle as? KbArticleEntity)?.availableAt?.firstOrNull()?.url ?: ""
                    )
                }
            }
            return null
        } else {
            // HTTP failures from either repository are logged here and give no link.
            val elevioArticle = try {
                knowledgeBaseRepository.getArticleDetails(elevioArticleId)
            } catch (e: HttpException) {
                Logger.log("Failed to fetch details for article with id $elevioArticleId from Elevio!", Log.ERROR, throwable = e)
                return null
            }
            return KnowledgeBaseArticle(ArticleSource.Elevio, elevioArticle.id, elevioArticle.title, elevioArticle.category, span.url)
        }
    }

    // ── 첨부파일 저장 ──
    private suspend fun downloadFile(pending: AttachmentDownloadRequested) {
        component.runOnIoDispatcher(pending)
    }

    // ── What the chat's rows and collectors call: connection state, form answers, default agents, clicks ──
    /** The connection's state while a conversation is shown (StateCollector4). */
    val uiState = MutableLiveData<FormAction>()
    /** A chat form's answers to confirm before they go out (PostStateLambda). */
    val formSubmitRequest = MutableLiveData<SubmitFormRequest>()
    /** The organization's default agents, for the header photos (PostValueLambda). */
    val defaultAgentsLiveData = MutableLiveData<DefaultAgents>()

    /** A chat input's answer: the row shows it and the agent gets it (ChatInputResponseHandler), as FormSubmitCoroutine runs it. */
    fun onChatInputResponseSubmitted(event: ChatInputResponseSubmitted) = viewModelScope.launch(dispatchers.ioDispatcher) {
        component.submitForm(event)
    }

    /** A click on a message shows or hides its details (MessageClickedHandler). */
    fun onMessageClicked(message: NamedItem) = viewModelScope.launch(block = MessageUpdateHandler(message, this))

    /** A download button of an attachment row (DownloadClickHandler, as AttachmentItemClickAdapter names it). */
    fun onAttachmentItemButtonClicked(messageId: String, attachment: AnalyticsEvent2) = handlePermissionResult(this, messageId, attachment)

    // ── What ChatFragment calls: the socket, the conversation's store, sending, resending and deleting messages ──
    private val socketClient get() = component.socketComponent.wrappedSocket as SocketClient
    private val chatRepository get() = component.chatRepository as MessengerChatRepository
    val attachment = MutableLiveData<FileDetails?>()
    val filePickerRequests = MutableLiveData<String>()
    val failedMessages = MutableLiveData<String?>()
    val conversationEvents = MutableLiveData<ChatEventType>()
    var searchJob: Job? = null
    /** The conversation's store, once the component has loaded it (ConversationLoadLambda). */
    private val store: ConversationStore? get() = component.loadedConversation
    private var lastEventTimestamp = 0L
    private val conversationId: String? get() = store?.state?.conversationId

    /**
     * Starts the screen on a conversation: the component loads it (runConversationSearch: an
     * existing one with its history, a null id starts a new one over the socket) and its states
     * become the rows; a ban or its lifting is shown.
     */
    fun initialize(conversationId: String?) {
        contentLiveData.value = Idle2.INSTANCE
        viewModelScope.launch {
            val token = (authRepository as SessionRepository).getSessionToken()
            if (token != null && socketClient.connectionState.value == ConnectionState.DISCONNECTED) {
                socketClient.connect(token)
            }
            searchJob = viewModelScope.launch(exceptionHandler) { runConversationSearch(conversationId) }
            viewModelScope.launch { observeConnection() }
            socketClient.events.collect { onEvent(it) }
        }
    }

    fun onResume() {
        val token = (authRepository as SessionRepository).getSessionToken() ?: return
        if (socketClient.connectionState.value == ConnectionState.DISCONNECTED) {
            socketClient.connect(token)
        }
        // the screen's load, cancelled while it was paused, runs again on its conversation
        val id = conversationId
        if (searchJob == null && id != null) {
            searchJob = viewModelScope.launch(exceptionHandler) { runConversationSearch(id) }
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
        scrollRequestEvent.value = ScrollRequest(true)
    }

    /** Sends the text and the picked file to the conversation (SubmitAction). */
    fun sendMessage(text: String) {
        if (conversationId == null) return
        viewModelScope.launch { SubmitAction(this@ChatSearchViewModel, text).execute() }
    }

    /** Sends a message that failed again, as it waits among the unsent messages (SendUnsentMessage). */
    fun resendMessage(messageId: String) {
        val message = chatRepository.unsentMessagesStorage.loadUnsentMessages()
            .firstOrNull { it.outgoingMessage.content == messageId }?.outgoingMessage ?: return
        viewModelScope.launch(dispatchers.ioDispatcher) { SendUnsentMessage(component, message).send() }
    }

    /** A click on a message of the customer: one that failed offers to send it again or delete it, another shows or hides its details. */
    private fun onSentMessageClicked(message: NamedItem) {
        val deliveryState = (message as UiStateHolder).effect
        if (deliveryState is NoEffect || deliveryState is FailedToDeliver) failedMessages.value = message.label
        else MessageClickedHandler(this)(message)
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
        component.publishEvent(
            ChatMenuResponse(id, response.responseId, UserSender, null, response.replyToMessageId, response.chosenOptionId)
        )
    }

    /** A file picked for a form field: the form's upload takes it. */
    fun uploadFile(requestId: String, file: FileDetails) {
        paginator.registerFile(requestId, file)
    }

    fun onPermissionsResult(result: Map<String, Boolean>) {
        if (result[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true) {
            isStoragePermissionGranted = true
            val pending = pendingFiles.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (pending != null) {
                viewModelScope.launch { downloadFile(pending) }
            }
        } else if (result.isNotEmpty()) {
            snackbarEvent.value = ShowSnackBarRequest(R.drawable.ic_dixa_snackbar_error, null, R.string.dixa_open_file_error)
        }
    }

    /** A lost connection, and its return, are shown to the user (StateContext). */
    private suspend fun observeConnection() {
        var wasConnected = false
        socketClient.connectionState.collect { state ->
            if (state == ConnectionState.CONNECTED) {
                if (wasConnected) uiState.value = Connected(VerificationState.VERIFICATION_SUCCEED)
                wasConnected = true
            } else if (state == ConnectionState.DISCONNECTED && wasConnected) {
                uiState.value = ConnectedStateOk.instance
            }
        }
    }

    private fun onEvent(event: BaseEntity2) {
        if (event is UserBannedEvent) conversationEvents.value = ChatEventType.USER_BANNED
        if (event is UserUnbannedEvent) conversationEvents.value = ChatEventType.USER_UNBANNED
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX_EXCLUDE = 0
    }

}
