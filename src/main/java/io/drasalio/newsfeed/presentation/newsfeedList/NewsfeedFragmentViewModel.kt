/*
 * Drives the newsfeed list screen: applyIntent turns each incoming intent into either a state
 * change through updateState or a one-shot NewsfeedListEvent sent on a buffered channel that the
 * screen reads through vmEventFlow. State holds a map of post pagers keyed by channel id, with a
 * null key for the unfiltered feed, plus one calendar pager; invalidating them reloads the lists,
 * and each new post paging source reads the current post type filter from state. onAppeared does
 * its setup once per instance, and initialLoad fetches actions, channels and the space together
 * before writing them into state. Phone, welcome screen and device token steps keep their progress
 * in preferences so later calls skip what is done.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.lifecycle.viewModelScope
import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.model.DeviceTokenRequest
import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.domain.useCase.messenger.ShowMessengerUseCase
import io.drasalio.core.domain.useCase.permissions.GetNewsfeedActionsUseCase
import io.drasalio.core.domain.useCase.systemPermissions.GetIsEligibleForNotificationPermissionRequestUseCase
import io.drasalio.core.domain.useCase.systemPermissions.SetHasShownNotificationPermissionUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.presentation.paging.DefaultPager
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.domain.paging.CalendarPagingSource
import io.drasalio.newsfeed.domain.paging.NewsfeedPagingSource
import io.drasalio.newsfeed.domain.usecase.channels.GetFilledChannelsUseCase
import io.drasalio.newsfeed.domain.usecase.welcomeScreen.GetWelcomeScreenUseCase
import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.newsfeed.presentation.newsfeedList.NewsfeedListIntent.*
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

class NewsfeedFragmentViewModel(
    private val personUseCase: GetPersonUseCase,
    internal val getNewsfeedActions: GetNewsfeedActionsUseCase,
    private val preferencesRepository: PreferencesRepository,
    private val settingsRepository: SettingsRepository,
    private val coreRepository: CoreRepository,
    internal val getChannelsUseCase: GetFilledChannelsUseCase,
    private val welcomeScreenUC: GetWelcomeScreenUseCase,
    private val getIsEligibleForNotificationPermissionRequest: GetIsEligibleForNotificationPermissionRequestUseCase,
    private val setHasShownNotificationPermission: SetHasShownNotificationPermissionUseCase,
    internal val showMessenger: ShowMessengerUseCase,
    internal val getMySpaceUseCase: GetMySpaceUseCase,
) : BaseIntentViewModel<NewsfeedListState, NewsfeedListIntent>(NewsfeedListState()), KoinComponent {

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills, after
     * which send suspends.
     */
    private val vmEventChannel = Channel<NewsfeedListEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to one collector only, so an event is consumed once even if
     * several collectors are active.
     */
    val vmEventFlow = vmEventChannel.receiveAsFlow()

    /**
     * Kept so a repeated initialLoad cancels the earlier channel collection before starting a new
     * one, leaving at most one collector running.
     */
    private var collectChannelsJob: Job? = null

    /**
     * Unlike the post pagers, this pager is not recreated per channel or filter; its paging source
     * is resolved from Koin with two null parameters.
     */
    private val calendarPager = DefaultPager<Int, CalendarEventViewItem>(
        enablePlaceholders = true,
    ) {
        get<CalendarPagingSource> { parametersOf(null, null) }
    }

    /**
     * Guard for onAppeared, so pagers and startup coroutines are set up only the first time the
     * screen appears.
     */
    private var hasAppeared = false

    /**
     * Navigation-like intents only send an event and leave state untouched, while data intents
     * change state or pagers directly.
     */
    override suspend fun applyIntent(intent: NewsfeedListIntent) {
        when (intent) {
            OnAppeared -> onAppeared()
            OnInvalidateFeed -> invalidateFeed()
            is OnCreatePostClick -> vmEventChannel.send(NewsfeedListEvent.OnCreatePost(intent.postType))
            is OnChannelSelected -> selectChannel(intent.channel)
            OnDiscoverChannelsClick -> vmEventChannel.send(NewsfeedListEvent.OpenDiscoverChannels)
            // The current filter is sent along so the filter screen can open with it preselected.
            OnFilterClick -> vmEventChannel.send(NewsfeedListEvent.OpenTypeFilter(state.postTypeFilter))
            // Clearing error hides the message; ShowSnackbar below reuses the same error field to
            // show arbitrary text.
            DismissError -> updateState { copy(error = null) }
            is OnCalendarEventClick -> vmEventChannel.send(NewsfeedListEvent.OnCalendarEventClick(intent.item))
            OnItemCreated -> onItemCreated()
            is OnPostTypeFilterChanged -> handlePostTypeFilter(intent.type)
            is OnPhoneScreenResult -> handlePhoneScreenResult(intent.countryPrefix, intent.phoneNumber)
            // Removal and creation are handled the same way, by a delayed invalidation of all
            // lists.
            OnPostRemoved -> postRemovedFromList()
            is ShowSnackbar -> updateState { copy(error = intent.message) }
            DismissWelcomeDialog -> updateState { copy(welcomeDialog = null) }
            OnCalendarActionClick -> vmEventChannel.send(NewsfeedListEvent.OpenEventList)
        }
    }

    /**
     * Runs inside coroutineScope, so it returns only after every launched child finishes.
     */
    internal suspend fun onAppeared() {
        coroutineScope {
            // A second call returns at once, leaving the existing pagers in place.
            if (hasAppeared) return@coroutineScope
            hasAppeared = true

            // Pager keyed by null for the feed without a selected channel
            updateState { copy(newsfeedPagers = mutableMapOf(null to createChannelPager(null))) }

            // The seven launches run concurrently as children of this scope, each block receiving
            // this view model.
            launch(block = NewsfeedFragmentViewModelOnAppearedClosure2x2(this@NewsfeedFragmentViewModel))
            launch(block = NewsfeedFragmentViewModelOnAppearedClosure2x3(this@NewsfeedFragmentViewModel))
            launch(block = NewsfeedFragmentViewModelOnAppearedClosure2x4(this@NewsfeedFragmentViewModel))
            launch(block = NewsfeedFragmentViewModelOnAppearedClosure2x5(this@NewsfeedFragmentViewModel))
            launch(block = NewsfeedFragmentViewModelOnAppearedClosure2x6(this@NewsfeedFragmentViewModel))
            launch(block = NewsfeedFragmentViewModelOnAppearedClosure2x7(this@NewsfeedFragmentViewModel))
            launch(block = NewsfeedFragmentViewModelOnAppearedClosure2x8(this@NewsfeedFragmentViewModel))
        }
    }

    /**
     * Publishes the calendar pager's flow into state so the screen can collect it.
     */
    internal fun observePagerData() {
        updateState {
            copy(
                calendarItems = calendarPager.flow,
            )
        }
    }

    /**
     * Invalidates the calendar pager and every post pager, so each creates a fresh paging source
     * and reloads from the start.
     */
    private fun invalidateFeed() {
        calendarPager.invalidate()
        state.newsfeedPagers.forEach { (_, pager) -> pager.invalidate() }
    }

    /**
     * Only records the selection; the pager for that channel id is already in newsfeedPagers if
     * updateChannels has run.
     */
    private fun selectChannel(channel: io.drasalio.newsfeed.data.model.Channel?) {
        updateState { copy(selectedChannel = channel) }
    }

    /**
     * The three fetches run in parallel; awaiting them in order still waits for the slowest one
     * before state is written.
     */
    internal suspend fun initialLoad() {
        coroutineScope {
            updateState { copy(loading = true) }

            val actionsDeferred = async(
                block = NewsfeedFragmentViewModelInitialLoadNewsfeedActionsAsyncClosure2x1(this@NewsfeedFragmentViewModel)
            )
            val channelsDeferred = async(
                block = NewsfeedFragmentViewModelInitialLoadChannelsAsyncClosure2x1(this@NewsfeedFragmentViewModel)
            )
            val spaceDeferred = async(
                block = NewsfeedFragmentViewModelInitialLoadMySpaceAsyncClosure2x1(this@NewsfeedFragmentViewModel)
            )

            // Wait for all three
            val actionsResult = actionsDeferred.await()
            val channelsResult = channelsDeferred.await()
            val spaceResult = spaceDeferred.await()

            // A failed actions fetch sets its error message and turns off post creation; a success
            // clears error and takes canCreatePost from the result.
            updateState {
                copy(
                    error = when (actionsResult) {
                        is Result.Success -> null
                        is Result.Error -> actionsResult.error.getMessage()
                    },
                    canCreatePost = when (actionsResult) {
                        is Result.Success -> actionsResult.data.canCreateAnyPost
                        is Result.Error -> false
                    }
                )
            }

            // Now collect channels (ViewModel lifecycle scope)
            when (channelsResult) {
                is Result.Success -> {
                    // Launched in viewModelScope rather than this coroutineScope, so the
                    // collection outlives initialLoad and is not awaited by it.
                    collectChannelsJob?.cancel()
                    collectChannelsJob = viewModelScope.launch(
                        block = NewsfeedFragmentViewModelInitialLoadClosure2x3x1(
                            channelsResult.data,
                            this@NewsfeedFragmentViewModel
                        )
                    )
                }
                is Result.Error -> {
                    // Errors are written in order actions, channels, space, so a later failure
                    // overwrites an earlier message; if actions and space both fail, the space
                    // message remains.
                    val error = channelsResult.error
                    updateState { copy(error = error.getMessage()) }
                }
            }

            when (spaceResult) {
                is Result.Success -> {
                    updateState { copy(spaceItem = spaceResult.data) }
                }
                is Result.Error -> {
                    updateState { copy(error = spaceResult.error.getMessage()) }
                }
            }

            // Reached only after all three results are handled, so loading covers the whole fetch.
            updateState { copy(loading = false) }
        }
    }

    /**
     * For channels with ids a and b, pagers are put under keys a and b next to the null key,
     * replacing any pager already held for those ids.
     */
    internal fun updateChannels(channels: List<io.drasalio.newsfeed.data.model.Channel>) {
        updateState { copy(availableChannels = channels.toPersistentList()) }
        for (channel in channels) {
            updateState {
                // also writes into the existing map and returns that same instance, so the copied
                // state holds the same map object rather than a new one.
                copy(newsfeedPagers = newsfeedPagers.also { it[channel.id] = createChannelPager(channel.id) })
            }
        }
    }

    /**
     * The factory lambda runs each time the pager needs a paging source, so after an invalidation
     * the new source gets the filter current at that moment.
     */
    private fun createChannelPager(channelId: String?) = DefaultPager<Int, NewsfeedPostViewItem>(
        enablePlaceholders = true,
    ) {
        get<NewsfeedPagingSource> {
            parametersOf(channelId, state.postTypeFilter)
        }
    }

    /**
     * Waits one second before reloading the lists, then invalidates every pager.
     */
    private suspend fun postRemovedFromList() {
        delay(1.seconds)
        invalidateFeed()
    }

    private suspend fun onItemCreated() {
        delay(1.seconds)
        invalidateFeed()
    }

    /**
     * The filter is stored before invalidating so the new paging sources read the new type; the
     * calendar pager is left as it is.
     */
    private fun handlePostTypeFilter(type: PostType?) {
        updateState { copy(postTypeFilter = type) }
        state.newsfeedPagers.forEach { (_, pager) -> pager.invalidate() }
    }

    /**
     * The flag is set before the request, so a request that throws is reported to Crashlytics and
     * not retried on a later call.
     */
    internal suspend fun sendDeviceToken() {
        if (preferencesRepository.deviceTokenSent.not()) {
            preferencesRepository.deviceTokenSent = true
            try {
                coreRepository.updateDeviceToken(DeviceTokenRequest(preferencesRepository.deviceToken))
            } catch (e: Exception) {
                CrashlyticsKotlin.sendHandledException(e)
            }
        }
    }

    /**
     * If the phone screen flag is off or the user cannot be loaded, it goes straight to the
     * welcome step.
     */
    internal suspend fun handlePhoneAndWelcomeScreen() {
        if (preferencesRepository.showPhoneScreenIfNotFilled.not()) {
            handleWelcomeScreen()
            return
        }

        val personResult = personUseCase.getCurrentUser()

        if (personResult is Result.Error) {
            handleWelcomeScreen()
            return
        }

        // A blank phone sends ShowAddPhoneScreen and stops; the welcome step then waits for
        // OnPhoneScreenResult. A filled phone clears the flag so later calls skip loading the
        // user.
        if (personResult is Result.Success) {
            if (personResult.data.phone.isBlank()) {
                vmEventChannel.send(NewsfeedListEvent.ShowAddPhoneScreen)
                return
            } else {
                preferencesRepository.showPhoneScreenIfNotFilled = false
                handleWelcomeScreen()
            }
        }
    }

    /**
     * The flag is cleared only when both inputs are non-blank and the update succeeds; in every
     * case the welcome step runs afterwards.
     */
    private suspend fun handlePhoneScreenResult(countryPrefix: String, phoneNumber: String) {
        if (countryPrefix.isNotBlank() && phoneNumber.isNotBlank()) {
            val result = personUseCase.updatePhoneNumer(countryPrefix, phoneNumber)
            if (result is Result.Success) {
                preferencesRepository.showPhoneScreenIfNotFilled = false
            }
        }
        handleWelcomeScreen()
    }

    internal suspend fun handleNotificationPermissionDialog() {
        // getOrNull returning null or false both stop here, so only an explicit true shows the
        // dialog.
        if (getIsEligibleForNotificationPermissionRequest().getOrNull() != true) return

        vmEventChannel.send(NewsfeedListEvent.ShowNotificationPermissionDialog)
        // Recorded after the event is sent, so the eligibility check can take it into account on a
        // later call.
        setHasShownNotificationPermission()
    }

    /**
     * Falls back to an empty string when no current space id is set.
     */
    private suspend fun handleWelcomeScreen() {
        val spaceId = settingsRepository.currentSpaceId ?: ""

        if (preferencesRepository.shouldShowWelcomeScreen) {
            val welcomeResult = welcomeScreenUC.getWelcomeScreen(spaceId)
            if (welcomeResult is Result.Success) {
                val welcome = welcomeResult.data
                updateState {
                    copy(
                        welcomeDialog = NewsfeedListState.WelcomeDialogData(
                            title = welcome.title,
                            description = welcome.description,
                            imageUrl = welcome.imageUrl,
                        )
                    )
                }
            }

            // The show flag is cleared even if the welcome fetch failed, so the dialog is
            // attempted only once; the space id is added in both branches.
            preferencesRepository.shouldShowWelcomeScreen = false
            preferencesRepository.spacesDisplayed = preferencesRepository.spacesDisplayed + spaceId
        } else {
            preferencesRepository.spacesDisplayed = preferencesRepository.spacesDisplayed + spaceId
        }
    }

    /**
     * Builds extra data from the default locale's language and the current space and portfolio
     * ids, each falling back to an empty string, and sends it with an empty map.
     */
    internal suspend fun startPendo() {
        val userId = settingsRepository.userId ?: ""
        val spaceId = settingsRepository.currentSpaceId ?: ""
        val extraData = mapOf(
            "language" to Locale.getDefault().language,
            "space_id" to (settingsRepository.currentSpaceId ?: ""),
            "portfolio" to (settingsRepository.currentPortfolioId ?: ""),
        )
        vmEventChannel.send(NewsfeedListEvent.StartPendo(userId, spaceId, extraData, emptyMap()))
    }

    companion object {
        const val TYPE_ALL = "All"
    }
}
