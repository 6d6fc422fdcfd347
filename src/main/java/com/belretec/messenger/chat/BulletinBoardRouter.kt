package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The messenger's front page view model (FrontpageFragment's ConversationViewModel3, which
 * FrontPageModule provides as the front page's view model): the front page's state from the
 * component's conversations and bulletin board, the socket's connection state while the page is
 * resumed, and the identity events; state is published through state flows.
 */
class BulletinBoardRouter(
    internal val component: GroupMarker,
    internal val identityComponent: SocketAuthController,
    internal val settingsComponent: BrandLogoProvider,
    internal val navigationRouter: DeferredNavigator,
    internal val dispatchers: DispatcherProvider
) : BaseViewModel2() {

    /** NoneChannel until the first load, then Content or UploadError (FormEventCollector). */
    @JvmField
    val loadingState = MutableStateFlow<FormSubmissionResult>(NoneChannel.INSTANCE)

    /** The socket's connection state while the page is resumed and shows content (ChatStateCollector). */
    @JvmField
    val pendingActions = MutableStateFlow<FormAction?>(null)

    /** The identity events (StateCollector). */
    @JvmField
    val errorState = MutableStateFlow<UiState2?>(null)

    /** The socket whose verification decides whether a conversation can be started. */
    val onLineStatusComponent: SocketComponent get() = (component as FrontPageViewModel).socketComponent

    private var collectionJob: Job? = null

    /**
     * The two coroutines run independently, so the initial load does not wait for the socket and
     * socket events do not wait for the first load.
     */
    init {
        viewModelScope.launch {
            loadMessages()
        }

        viewModelScope.launch {
            observeItems()
        }
    }

    /**
     * Collects the front page's events from [component] and publishes them to [loadingState].
     */
    internal suspend fun loadMessages() {
        val collectionFlow = (component as FrontPageViewModel).observeFrontPage()
        // Only upstream work moves to the IO dispatcher; collection stays on viewModelScope.
        collectionFlow.flowOn(dispatchers.ioDispatcher).collect(FormEventCollector(this))
    }

    /** Starts collecting the socket's connection state, passed on only while the page shows content. */
    fun onResume() {
        collectionJob = viewModelScope.launch {
            FilteredFlow2(onLineStatusComponent.observeDebouncedState(), this@BulletinBoardRouter)
                .collect(ChatStateCollector(this@BulletinBoardRouter))
        }
    }

    fun onPause() {
        collectionJob?.cancel()
        collectionJob = null
    }

    /** Loads the front page again, after an error or an unban ([reason]). */
    fun reload(reason: ChatEventType) {
        viewModelScope.launch(dispatchers.ioDispatcher) {
            (component as FrontPageViewModel).loadFrontPage()
        }
    }

    /** Opens the chat on the given conversation (a new one when its id is null). */
    fun openConversation(conversation: ArticleRequest) {
        navigationRouter.navigate(ChatParcelable(conversation))
    }

    override fun onCleared() {
        // Cancels the component's own scope, which viewModelScope does not cover, before the base
        // class clears.
        (component as FrontPageViewModel).scope.cancel()
        super.onCleared()
    }
}

/** The front page's view model under the name that the front page and its closures use. */
typealias ConversationViewModel3 = BulletinBoardRouter
