/*
 * Drives the discover-channels screen: applyIntent routes each user intent to paging, search,
 * filter or subscription handlers that update the screen state. Channel pages come from a pager
 * that creates each source with the current search query, so a search stores the query first and
 * then invalidates the pager. Before reaching the UI, each page is combined with the set of
 * subscribed ids and with the following mode. The following mode lives in a state flow that a
 * collector started at construction copies into the screen state.
 */
package io.drasalio.newsfeed.presentation.channels.discover

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.presentation.paging.DefaultPager
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode
import io.drasalio.newsfeed.domain.paging.ChannelPagingDataSource
import io.drasalio.newsfeed.domain.usecase.channels.GetSubscribedChannelIdsUseCase
import io.drasalio.newsfeed.domain.usecase.channels.SubscribeToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.channels.UnsubscribeToChannelUseCase
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentHashSetOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

public class DiscoverChannelsViewModel(
    private val getSubscribedChannelIds: GetSubscribedChannelIdsUseCase,
    private val subscribeToChannelUC: SubscribeToChannelUseCase,
    private val unsubscribeToChannelUC: UnsubscribeToChannelUseCase,
) : BaseIntentViewModel<DiscoverChannelsState, DiscoverChannelsIntent>(DiscoverChannelsState()), KoinComponent {

    /**
     * Ids of followed channels. Every page is combined with this set so that each item's
     * isSubscribed flag follows it. It starts empty.
     */
    internal val subscribed = MutableStateFlow<ImmutableSet<String>>(persistentHashSetOf())

    private val followingMode = MutableStateFlow(ChannelFollowingMode.default)

    init {
        viewModelScope.launch {
            // Copies every following-mode change into the screen state while the view model scope
            // lives. The first value collected writes the default mode.
            followingMode.collect { state ->
                updateState { it.copy(followingMode = state) }
            }
        }
    }

    /**
     * Whenever the pager needs a fresh source, such as after invalidate, the factory reads the
     * search query held in the state at that moment. A changed query therefore only takes effect
     * once the pager is invalidated.
     */
    private val pager = DefaultPager(
        enablePlaceholders = true,
        pagingSourceFactory = { get<ChannelPagingDataSource> { parametersOf(latestState().searchQuery) } },
    )

    override suspend fun applyIntent(intent: DiscoverChannelsIntent) {
        when (intent) {
            DiscoverChannelsIntent.Appeared -> onAppeared()
            // Drops the current source. The next one is created with whatever query the state
            // holds then.
            DiscoverChannelsIntent.Refresh -> pager.invalidate()
            is DiscoverChannelsIntent.Subscribe -> subscribe(intent.channel)
            is DiscoverChannelsIntent.Unsubscribe -> unsubscribe(intent.channel)
            is DiscoverChannelsIntent.OnFollowingMode -> onFollowingModeFilter(intent.mode)
            DiscoverChannelsIntent.DismissError -> updateState { it.copy(error = null) }
            DiscoverChannelsIntent.DismissMandatoryDialog -> updateState { it.copy(mandatoryDialogShown = false) }
            is DiscoverChannelsIntent.OnSearch -> onSearch(intent.text)
        }
    }

    // Builds a new flow on every access
    val channelItems: Flow<PagingData<Channel>>
        get() = combine(pager.flow.cachedIn(viewModelScope), subscribed) { page, subscribed ->
            page.map { res ->
                res.copy(isSubscribed = res.isSubscribed(subscribed))
            }
        }
            .combine(followingMode, DiscoverChannelsViewModelChannelItemsClosure2())
            .cachedIn(viewModelScope)

    internal suspend fun onAppeared() {
        launchVM {
            // An error only sets the error field. isLoading is left unchanged in that case.
            when (val result = getSubscribedChannelIds(GetSubscribedChannelIdsUseCase.Params())) {
                is Result.Error -> updateState { it.copy(error = result.error) }
                is Result.Success -> {
                    val idsFlow = result.data
                    updateState { it.copy(isLoading = false) }
                    // collectLatest keeps the launched job suspended while the ids flow emits,
                    // passing each value to the collector built here. A new emission cancels
                    // handling of the previous one.
                    idsFlow.collectLatest(DiscoverChannelsViewModelOnAppearedClosure2x2(this))
                }
            }
        }
    }

    private fun onSearch(newQuery: String) {
        // The query must be in the state before invalidate, because the new paging source reads it
        // from there. Swapping these two steps could page with the old text.
        updateState { it.copy(searchQuery = newQuery) }
        pager.invalidate()
    }

    internal fun Channel.isSubscribed(subscribed: ImmutableSet<String>): Boolean {
        // Mandatory channels count as subscribed regardless of the set. For example, a mandatory
        // channel with id "a" and an empty set gives true, while a non-mandatory channel needs its
        // id in the set.
        return isMandatory || id in subscribed
    }

    private fun onFollowingModeFilter(followingMode: ChannelFollowingMode) {
        // Only sets the flow. The init collector copies the value into the state, and channelItems
        // picks it up through its combine.
        this.followingMode.value = followingMode
    }

    private suspend fun subscribe(channel: Channel) {
        // On success nothing changes here. An item's subscribed flag only changes when the
        // subscribed set changes.
        when (val result = subscribeToChannelUC(SubscribeToChannelUseCase.Params(channel.id))) {
            is Result.Error -> updateState { it.copy(error = result.error) }
            is Result.Success -> Unit
        }
    }

    private suspend fun unsubscribe(channel: Channel) {
        // Mandatory channels cannot be left. The dialog flag is raised and the unsubscribe use
        // case is never called.
        if (channel.isMandatory) {
            updateState { it.copy(mandatoryDialogShown = true) }
            return
        }
        when (val result = unsubscribeToChannelUC(UnsubscribeToChannelUseCase.Params(channel.id))) {
            is Result.Error -> updateState { it.copy(error = result.error) }
            is Result.Success -> Unit
        }
    }
}
