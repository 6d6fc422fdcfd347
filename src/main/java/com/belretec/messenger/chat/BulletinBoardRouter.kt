package com.belretec.messenger.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Loads the article categories and reloads them whenever the socket reports an article update;
 * state is published through LiveData.
 */
class BulletinBoardRouter(
    private val component: GroupMarker,
    private val identityComponent: SocketAuthController,
    private val settingsComponent: BrandLogoProvider,
    private val navigationRouter: DeferredNavigator,
    private val dispatchers: DispatcherProvider
) : BaseViewModel2() {

    val loadingState = MutableLiveData<LoadingState<List<CategoryV2>>>()

    val loadArticleState = SingleEventLiveData<LoadingState<Content>>()

    val errorState = MutableLiveData<ErrorMessage?>()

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
     * Collects the articles from [component] and publishes them to [loadingState].
     */
    private suspend fun loadMessages() {
        loadingState.value = LoadingState.InProgress
        val collectionFlow = component.collectArticles()
        // Only upstream work moves to the IO dispatcher; collection stays on viewModelScope, so
        // setting LiveData value directly is allowed.
        collectionFlow.flowOn(dispatchers.ioDispatcher).collect {
            loadingState.value = LoadingState.Completed(it)
        }
    }

    /**
     * Observes the socket events and reloads the articles on each matching update.
     */
    private suspend fun observeItems() {
        val flow = component.socketComponent.observeEvents()
        // Each matching event triggers a full reload that first shows InProgress again; reloads
        // run one after another because collect suspends until each returns.
        flow.filterArticlesUpdate(this).flowOn(dispatchers.ioDispatcher).collect {
            loadMessages()
        }
    }

    override fun onCleared() {
        // Cancels the component's own scope, which viewModelScope does not cover, before the base
        // class clears.
        component.scope.cancel()
        super.onCleared()
    }
}
