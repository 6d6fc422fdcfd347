/*
 * Drives the messenger front page. At construction it reads knowledge base, widget mode, bulletin
 * board and label settings from shared preferences. loadFrontPage waits for the socket to reach a
 * verified or delayed state, then fetches ongoing and closed conversations plus optional bulletin
 * boards and pushes them into the shared ChatStateStore. observeFrontPage runs that load, starts
 * one long-lived socket collector on the IO scope, and returns the store's update flow passed
 * through ChatEventMapCollector. Several constructor parameters are typed as interfaces but
 * downcast to concrete classes, so callers must pass those implementations.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.R
import com.belretec.messenger.frontpage.data.entity.BulletinBoardContentDto
import com.belretec.messenger.settings.data.entity.SettingsDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class FrontPageViewModel(
    val authComponent: AuthComponent,
    val frontPageRepository: AllConversationsFetcher,
    val allConversationsStateHolder: AllConversationsStateHolder,
    val socketComponent: SocketComponent,
    val unreadMessagesCounterStorage: FormCapability,
    settingsRepository: Cancelable,
    dispatchersProvider: DispatcherProvider
) : GroupMarker {

    /**
     * SupervisorJob keeps a failing child coroutine, such as the socket collector, from cancelling
     * the whole scope.
     */
    val scope = CoroutineScope(dispatchersProvider.ioDispatcher + SupervisorJob())
    /**
     * Holds the socket collector job so observeFrontPage launches it at most once; it is never
     * reset to null, so later calls keep the first collector.
     */
    private var socketEvents: Job? = null

    val articleRepository: OrganizationInfo
    val bulletinBoardRepository: KnowledgeBaseType
    val elevio: SettingsDto.Elevio?
    val nativeKnowledge: SettingsDto.NativeKnowledge?
    val knowledgeBaseLabel: String
    val widgetMode: WidgetModeKind
    val bulletinBoardEnabled: Boolean
    val bulletinBoardId: String

    init {
        // Construction requires settingsRepository to be SettingsRepositoryImpl2 and its
        // settingsStorage to be SettingsStore; anything else throws ClassCastException here.
        val settings = settingsRepository as SettingsRepositoryImpl2
        articleRepository = settings.frontpageConfig
        bulletinBoardRepository = (settings.settingsStorage as SettingsStore).getKnowledgeBaseType()
        elevio = (settings.settingsStorage as SettingsStore).getElevioSettings()
        nativeKnowledge = (settings.settingsStorage as SettingsStore).getNativeKnowledgeSettings()

        val storage = settings.settingsStorage as SettingsStore
        // A missing preference or a null parse result gives an empty map, and a parse exception is
        // logged as a warning and also gives an empty map, so a bad saved label cannot fail
        // construction.
        val labels: Map<String, String> = try {
            val json = storage.sharedPreferences.getString("dixa_find_articles_button_label", null)
            if (json != null) {
                storage.jsonAdapter.fromJson(json) ?: emptyMap()
            } else {
                emptyMap()
            }
        } catch (e: Exception) {
            Logger.w("Dixa SDK could not parse saved find articles label", throwable = e)
            emptyMap()
        }
        // Falls back to the bundled label when no saved one exists for the current language
        knowledgeBaseLabel = labels[settings.selectedLanguage].let {
            if (it.isNullOrBlank()) {
                storage.appContext.value.getString(R.string.dixa_frontpage_knowledge_base)
            } else {
                it
            }
        }

        val modeValue = (settings.settingsStorage as SettingsStore).sharedPreferences.getString("dixa_widget_mode", null) ?: ""
        // A stored value that matches no WidgetModeKind jsonValue falls back to
        // DEFAULT_WIDGET_MODE.
        widgetMode = WidgetModeKind.values().firstOrNull { it.jsonValue == modeValue } ?: WidgetModeKind.DEFAULT_WIDGET_MODE

        bulletinBoardEnabled = (settings.settingsStorage as SettingsStore).sharedPreferences
            .getBoolean("dixa_messenger_bulletin_board_enabled", false)
        val boardId = (settings.settingsStorage as SettingsStore).sharedPreferences
            .getString("dixa_messenger_bulletin_board_id", null)
        // Null and whitespace-only ids both become an empty string, which fetchBulletinBoard
        // passes on unchanged when the board is enabled.
        bulletinBoardId = if (boardId != null && !boardId.isBlank()) boardId else ""
    }

    /**
     * States that count as ready for loadFrontPage; any other verification state keeps it waiting.
     */
    val verificationStates = listOf(
        VerificationState.VERIFICATION_SUCCEED,
        VerificationState.VERIFICATION_DELAYED
    )

    suspend fun loadFrontPage() {
        try {
            // The front page loads once the socket's identity is verified (or its verification delayed).
            socketComponent.observeConnectionAndVerification().first { it.second in verificationStates }
            // first suspends until a matching pair arrives, so an unverified socket keeps the load
            // waiting until the caller is cancelled; if the flow completes without a match, first
            // throws NoSuchElementException, which takes the non-cancellation branch below.
            fetchFrontPageData()
        } catch (throwable: Exception) {
            // Cancellation is reported as an init failure and anything else as a conversation
            // fetch failure. Both cases are logged; cancellation is then rethrown, anything else swallowed.
            val reason = when (throwable) {
                is CancellationException -> ChatEventType.FAILED_INIT
                else -> ChatEventType.FAILED_TO_FETCH_CONVERSATIONS
            }
            (allConversationsStateHolder as ChatStateStore).updateFlow.emit(reason)
            Logger.e("Failed to fetch data for the front page. Error = ", throwable = throwable)
            if (throwable is CancellationException) throw throwable
        }
    }

    suspend fun observeFrontPage(): Flow<EventBase> {
        // The front page loads first; the socket's events then update the conversations (collected once: it is shared).
        loadFrontPage()
        // The collector runs in this scope rather than the caller's coroutine, so it keeps
        // forwarding socket events to the store after the returned flow stops being collected.
        if (socketEvents == null) socketEvents = scope.launch {
            (socketComponent.wrappedSocket as SocketClient).events.collect {
                (allConversationsStateHolder as ChatStateStore).onWsEvent(it)
            }
        }

        // Each update passes through TotalProgressUpdater, built with this view model, before
        // ChatEventMapCollector sees it.
        val flow = (allConversationsStateHolder as ChatStateStore).updateFlow.onEach { TotalProgressUpdater(this)(it) }
        // The flow builder defers collecting the store's updates until the caller collects;
        // ChatEventMapCollector receives both the outer collector and this view model.
        return flow { flow.collect(ChatEventMapCollector(this, this@FrontPageViewModel)) }
    }

    suspend fun fetchFrontPageData() {
        // A null response counts as no conversations, so the page still loads with empty lists and
        // any bulletin boards.
        val (ongoing, closed) = frontPageRepository.fetchAllConversations() ?: ListResponse(emptyList(), emptyList())
        val bulletinBoardItems = fetchBulletinBoard()
        // Null entries are dropped before conversion, so 3 ongoing entries with one null give 2
        // OPEN items; closed ones are tagged CLOSED the same way.
        val openConversations = ongoing.filterNotNull().map { it.toConversation() }.map { it.toUiConversation(ConversationStatus.OPEN) }
        val closedConversations = closed.filterNotNull().map { it.toConversation() }.map { it.toUiConversation(ConversationStatus.CLOSED) }

        // Board data is copied field by field into BoardItems with its own order value and is not
        // sorted here; the new state always starts collapsed.
        val bulletinBoards = bulletinBoardItems.map { board ->
            BoardItems(
                board.id,
                board.order,
                board.content,
                board.title,
                board.contentType
            )
        }
        (allConversationsStateHolder as ChatStateStore).updateState(
            ConversationsLoaded(openConversations, closedConversations, isExpanded = false, bulletinBoard = bulletinBoards)
        )
    }

    suspend fun fetchBulletinBoard(): List<BulletinBoardContentDto.BoardDataDto> {
        // When disabled, no request is made. When enabled, one request resolves the board id to a
        // URL and a second fetches that URL's content; an exception from either is logged with the
        // id and yields an empty list, so a missing board does not fail the front page.
        return if (bulletinBoardEnabled) {
            try {
                frontPageRepository.service
                    .getBulletinBoardUrl(bulletinBoardId).let {
                        frontPageRepository.service.getBulletinBoardContent(it.url).boards
                    }
            } catch (e: Exception) {
                Logger.e("Board with id:$bulletinBoardId not found: $e")
                listOf()
            }
        } else {
            listOf()
        }
    }

    fun Conversation.toUiConversation(conversationAction: ConversationStatus): ConversationUiItem {
        // A conversation with agent info gets an Agent; otherwise NoAgent is built from the three
        // default agents in the frontpage config.
        val agent = agentInfo?.let { Agent(it) } ?: articleRepository.defaultAgents.run {
            NoAgent(
                firstAgentInfo,
                secondAgentInfo,
                thirdAgentInfo
            )
        }
        // The status comes from the caller, not the conversation, and arguments are positional, so
        // they must follow ConversationUiItem's parameter order.
        return ConversationUiItem(
            conversationId,
            conversationAction,
            agent,
            organizationName,
            lastMessageInfo,
            unseenMessagesCounter,
            timestamp
        )
    }
}
