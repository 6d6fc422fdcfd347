package com.belretec.messenger.chat

import com.belretec.messenger.R
import com.belretec.messenger.frontpage.data.entity.BulletinBoardContentDto
import com.belretec.messenger.settings.data.entity.SettingsDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class FrontPageViewModel(
    val authComponent: CoreComponent,
    val frontPageRepository: AllConversationsFetcher,
    val allConversationsStateHolder: AllConversationsStateHolder,
    val socketComponent: SocketComponent,
    val unreadMessagesCounterStorage: FormCapability,
    settingsRepository: Cancelable,
    dispatchersProvider: DispatcherProvider
) : FrontPageDataSource {

    val scope = CoroutineScope(dispatchersProvider.ioDispatcher + SupervisorJob())

    val articleRepository: FrontpageConfig
    val bulletinBoardRepository: KnowledgeBaseType
    val elevio: SettingsDto.Elevio
    val nativeKnowledge: SettingsDto.NativeKnowledge
    val knowledgeBaseLabel: String
    val widgetMode: WidgetMode
    val bulletinBoardEnabled: Boolean
    val bulletinBoardId: String

    init {
        val settings = settingsRepository as SettingsRepositoryImpl
        articleRepository = settings.frontpageConfig()
        bulletinBoardRepository = (settings.storage as SettingsStorage).getKnowledgeBaseType()
        elevio = (settings.storage as SettingsStorage).getElevio()
        nativeKnowledge = (settings.storage as SettingsStorage).getNativeKnowledge()

        val storage = settings.storage as SettingsStorage
        // A missing or unparsable saved label map becomes empty instead of failing construction.
        val labels: Map<String, String> = try {
            val json = storage.preferences.getString("dixa_find_articles_button_label", null)
            if (json != null) {
                storage.labelsAdapter.fromJson(json) ?: emptyMap()
            } else {
                emptyMap()
            }
        } catch (e: Exception) {
            Logger.w("Dixa SDK could not parse saved find articles label", throwable = e)
            emptyMap()
        }
        // Falls back to the bundled label when no saved one exists for the current language
        knowledgeBaseLabel = labels[settings.currentLanguage()].let {
            if (it.isNullOrBlank()) {
                storage.context.value.getString(R.string.dixa_frontpage_knowledge_base)
            } else {
                it
            }
        }

        // An absent mode becomes an empty string, which falls through to DEFAULT_WIDGET_MODE
        // unless some mode's value is empty.
        val modeValue = (settings.storage as SettingsStorage).preferences.getString("dixa_widget_mode", null) ?: ""
        widgetMode = WidgetMode.values().firstOrNull { it.value == modeValue } ?: WidgetMode.DEFAULT_WIDGET_MODE

        bulletinBoardEnabled = (settings.storage as SettingsStorage).preferences
            .getBoolean("dixa_messenger_bulletin_board_enabled", false)
        val boardId = (settings.storage as SettingsStorage).preferences
            .getString("dixa_messenger_bulletin_board_id", null)
        // Null or blank ids are stored as an empty string, so bulletinBoardId is never null.
        bulletinBoardId = if (boardId != null && !boardId.isBlank()) boardId else ""
    }

    /**
     * Identity results that count as verified for the front page, whether verification succeeded
     * or was only delayed.
     */
    val verificationStates = listOf(
        VerificationState.VERIFICATION_SUCCEED,
        VerificationState.VERIFICATION_DELAYED
    )

    suspend fun loadFrontPage() {
        try {
            socketComponent.sendIdentity(verificationStates, OnVerifiedLambda(this, null))
        } catch (throwable: Exception) {
            // Cancellation is reported as an init failure and anything else as a conversation
            // fetch failure. Both cases are logged and swallowed.
            val reason = when (throwable) {
                is CancellationException -> ReasonError.FAILED_INIT
                else -> ReasonError.FAILED_TO_FETCH_CONVERSATIONS
            }
            allConversationsStateHolder.onFetchFailed(reason)
            Logger.e("Failed to fetch data for the front page. Error = ", throwable = throwable)
        }
    }

    override suspend fun observeFrontPage(): Flow<Unit> {
        // The start job is launched before the identity is sent, and the observer job only after
        // loadFrontPage returns.
        scope.launch(block = FrontPageStartLambda(this, null))
        loadFrontPage()
        scope.launch(block = FrontPageObserveLambda(this, null))

        val flow = allConversationsStateHolder.updateFlow.onEach(FrontPageStateAction(this, null))
        return FrontPageStateFlow(flow, this)
    }

    suspend fun fetchFrontPageData() {
        val (ongoing, closed) = frontPageRepository.fetchAllConversations()
        val bulletinBoardItems = fetchBulletinBoard()
        // Open conversations come first, then closed ones, each keeping the repository's order.
        val uiConversations = (ongoing.map { it.toConversation() }.map { it.toUiConversation(ConversationAction.OPEN) } +
            closed.map { it.toConversation() }.map { it.toUiConversation(ConversationAction.CLOSED) })

        val bulletinBoards = bulletinBoardItems.map { board ->
            BulletinBoardItems(
                board.id,
                board.title,
                board.content,
                board.url,
                board.imageUrl
            )
        }
        val allConversationsUiItems = FrontPageUiItems(uiConversations, bulletinBoards)
        allConversationsStateHolder.onConversationsUpdated(allConversationsUiItems)
    }

    /**
     * Returns an empty list when the board is disabled or either request fails. The second request
     * uses the URL returned by the first.
     */
    suspend fun fetchBulletinBoard(): List<BulletinBoardContentDto.BoardDataDto> {
        return if (bulletinBoardEnabled) {
            try {
                frontPageRepository.api
                    .getBulletinBoardUrl(bulletinBoardId).let {
                        frontPageRepository.api.getBulletinBoardContent(it.url).boards
                    }
            } catch (e: Exception) {
                Logger.e("Board with id:$bulletinBoardId not found: $e")
                listOf()
            }
        } else {
            listOf()
        }
    }

    fun Conversation.toUiConversation(conversationAction: ConversationAction): ConversationUiItem {
        // A conversation with no assigned agent shows the three configured frontpage agents
        // instead.
        val agent = agentInfo?.let { AssignedAgent(it) } ?: articleRepository.agents.run {
            NoAgent(
                firstAgent,
                secondAgent,
                thirdAgent
            )
        }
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
