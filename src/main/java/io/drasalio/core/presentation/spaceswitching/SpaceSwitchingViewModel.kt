/*
 * Drives the space picker: it pages the user's spaces filtered by a debounced search query. A
 * click switches the session by fetching a session token, writing the space's details into
 * settings and preferences, and broadcasting a space-switch event. UI intents arrive through
 * applyIntent and state changes go through updateState. One-shot navigation events go out on a
 * buffered channel exposed as vmEventFlow. Subclasses hook in through initUser, and icon checks
 * end in continueToApp, which routes pre-tenant roles to a separate screen.
 */
package io.drasalio.core.presentation.spaceswitching

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import co.touchlab.kermit.Logger

import io.drasalio.core.common.Constants
import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.domain.useCase.GetImportantContactsUseCase
import io.drasalio.core.domain.useCase.messenger.LogoutFromMessengerUseCase
import io.drasalio.core.domain.useCase.permissions.GetMyTargetUseCase
import io.drasalio.core.domain.useCase.sessionToken.GetSessionTokenUseCase
import io.drasalio.core.domain.useCase.tenant.CacheTenantDetailsUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.presentation.paging.DefaultPager
import io.drasalio.core.presentation.spaceswitching.paging.SpacePagingSource
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSavePermissionsUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSaveSpaceSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceDataUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.Role
import io.drasalio.shared.feature.myspace.domain.model.SpaceData
import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

abstract class SpaceSwitchingViewModel(
    internal val getSpaceSettings: GetAndSaveSpaceSettingsUseCase,
    private val getCurrentSpaceData: GetCurrentSpaceDataUseCase,
    private val getSessionTokenUseCase: GetSessionTokenUseCase,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val doesPermissionExist: DoesPermissionExistUseCase,
    private val getPermissions: GetAndSavePermissionsUseCase,
    internal val getMyTargetUseCase: GetMyTargetUseCase,
    private val appResources: AppResources,
    internal val cacheTenantDetailsUseCase: CacheTenantDetailsUseCase,
    private val appEventBroadcaster: AppEventBroadcaster,
    private val logoutFromMessengerUseCase: LogoutFromMessengerUseCase,
    internal val startAirfobUseCase: StartAirfobUseCase,
    private val getImportantContactsUseCase: GetImportantContactsUseCase,
) : BaseIntentViewModel<SpaceSwitchingState, SpaceSwitchingIntent>(SpaceSwitchingState()), KoinComponent {

    /**
     * Holds the pending debounced invalidation, so each new keystroke can cancel the previous one
     * before it fires.
     */
    private var queryJob: Job? = null

    /**
     * With BUFFERED capacity, send suspends only when the buffer is full, and receiveAsFlow hands
     * each event to a single collector, so every event is consumed once.
     */
    protected val vmEventChannel = Channel<SpaceSelectionEvent>(Channel.BUFFERED)

    val vmEventFlow = vmEventChannel.receiveAsFlow()

    /**
     * The factory reads latestState() every time it builds a paging source, so an invalidate picks
     * up the current query after trimming; for example "  home " becomes "home".
     */
    val spacePager = DefaultPager<Int, SpaceInfo> {
        get<SpacePagingSource> { parametersOf(latestState().searchQuery.trim()) }
    }

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a collector that re-subscribes shares them
     * instead of restarting the load.
     */
    val spaces: Flow<PagingData<SpaceViewItem>> =
        SpaceSwitchingViewModelSpecialInlinedMapNotNullClosure(spacePager.flow.cachedIn(viewModelScope))

    override suspend fun applyIntent(intent: SpaceSwitchingIntent): Unit = when (intent) {
        is SpaceSwitchingIntent.OnSpaceClick -> authorizeToSpace(intent.space)
        is SpaceSwitchingIntent.OnSearchQuery -> setSearchQuery(intent.query)
        is SpaceSwitchingIntent.CheckForCustomIcon -> checkForCustomSpaceIcon(intent.spaceData)
        SpaceSwitchingIntent.DismissError -> updateState { it.copy(error = null) }
        SpaceSwitchingIntent.ApplyCustomIcon -> saveIconAndTheme()
        SpaceSwitchingIntent.OnRefresh -> onRefresh()
        SpaceSwitchingIntent.CustomIconApplied -> continueToApp()
        SpaceSwitchingIntent.Appeared -> onAppeared()
    }

    /**
     * Blank stored ids become null, so "" or "  " is treated the same as having no current space.
     */
    private fun onAppeared() {
        updateState {
            it.copy(
                currentSpaceId = settings.currentSpaceId?.takeIf(String::isNotBlank),
            )
        }
    }

    /**
     * State is updated before scheduling, so the pager factory sees the new query once the delay
     * expires.
     */
    private fun setSearchQuery(query: String) {
        updateState { state -> state.copy(searchQuery = query) }
        scheduleInvalidate()
    }

    /**
     * Typing three characters 100 ms apart cancels the first two jobs, so only the last one
     * invalidates, 420 ms after the final keystroke.
     */
    private fun scheduleInvalidate() {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE_MS.milliseconds)
            spacePager.invalidate()
        }
    }

    /**
     * Refresh invalidates at once and bypasses the debounce, though a pending search job still
     * fires later.
     */
    private fun onRefresh() {
        spacePager.invalidate()
    }

    private suspend fun authorizeToSpace(space: SpaceViewItem) {
        // Without a gateway no token can be requested, so the click is logged, reported as a
        // handled exception and ignored, with state untouched.
        if (space.gatewayId == null) {
            Logger.e { "No gateway while authorizing to space" }
            CrashlyticsKotlin.sendHandledException(IllegalStateException("Trying to authorize to space that has no gatewayId!"))
            return
        }
        // The old id is kept so a failed token request can restore the previous selection. The new
        // id is set right away, while loading is in progress.
        val oldSpaceId = latestState().currentSpaceId
        updateState { it.copy(isLoading = true, currentSpaceId = space.id) }

        // Messenger logout happens before the token request and is not undone if that request
        // fails.
        logoutFromMessengerUseCase()
        val tokenResult = getSessionTokenUseCase.getSessionTokenWithProcessId(
            userId = space.userId,
            gatewayId = space.gatewayId ?: "",
            isPreTenant = space.roles.contains(Role.PRE_TENANT)
        )
        // Success needs no handling here, and execution falls through to storing the new space.
        when (tokenResult) {
            is Result.Success -> {}
            is Result.Error -> {
                updateState {
                    it.copy(
                        currentSpaceId = oldSpaceId,
                        error = SpaceErrorResult.General(
                            message = tokenResult.error.message,
                            throwable = tokenResult.error.throwable,
                        )
                    )
                }
                Logger.e { "Error while selecting a space" }
                tokenResult.error.throwable?.let {
                    CrashlyticsKotlin.sendHandledException(it)
                }
                // The early return skips every settings write, so settings still describe the
                // previous space.
                updateState { it.copy(isLoading = false) }

                return
            }
        }


        // The id is stored before the space data and contacts are fetched. Both lookups fall back
        // to null or an empty list on failure instead of aborting the switch.
        settings.currentSpaceId = space.id
        val spaceData = getCurrentSpaceData().getOrNull()

        val spaceContacts = getImportantContactsUseCase(
            GetImportantContactsUseCase.Params(spaceId = space.id)
        ).getOrNull() ?: emptyList()

        // Uses the device's default zone id when space data is missing or has no time zone.
        preferences.timeZone = spaceData?.timeZone ?: TimeZone.currentSystemDefault().toString()
        settings.gatewayId = space.gatewayId ?: ""
        settings.currentSpaceName = space.name
        settings.currentPortfolioId = space.portfolioId
        settings.currentPortfolioName = space.portfolioName
        // True only when at least one contact came back, so a failed lookup counts as having none.
        settings.hasCurrentSpaceImportantContacts = spaceContacts.isNotEmpty()
        settings.userRoles = space.roles

        // Sent after all settings writes, so anything reading settings on this event sees the new
        // space's values.
        appEventBroadcaster.sendEvent(AppEventBroadcaster.AppEvent.SpaceSwitch)

        // Receives space data that may be null. isLoading is cleared only after launchVM has been
        // called.
        initUser(space.id, spaceData)

        launchVM(SpaceSwitchingViewModelAuthorizeToSpaceClosure5(this))
        updateState { it.copy(isLoading = false) }
    }

    /**
     * Does nothing by default, so subclasses decide what setup follows a switch.
     */
    protected open fun initUser(spaceId: String, spaceData: SpaceData?) {}

    internal suspend fun checkForCustomSpaceIcon(spaceData: SpaceData?) {
        // Without a session token, neither an icon event nor a navigation event is sent.
        if (settings.sessionToken.isNullOrBlank()) {
            return
        }

        // A branding name not found in Constants.allIcons, or missing branding, falls back to
        // "main".
        val spaceIconName = spaceData?.customBranding?.name.takeIf {
            Constants.allIcons.contains(it)
        } ?: "main"

        val iconResId = spaceIconName.let(appResources::getIconByStringName)
        val themeRes = Constants.getThemeByIconName(spaceIconName)

        // If the saved icon already matches, navigation goes ahead. Otherwise the theme and icon
        // name are staged in state for ApplyCustomIcon to save, and the UI is asked to apply the
        // icon.
        if (preferences.customIconName == spaceIconName) {
            continueToApp()
        } else {
            updateState { state -> state.copy(themeResAndIconName = themeRes to spaceIconName) }
            vmEventChannel.send(SpaceSelectionEvent.OnSpaceNeedCustomIcon(iconResId))
        }
    }

    internal suspend fun continueToApp() {
        // Reads roles from settings, which authorizeToSpace fills from the clicked space.
        val isPremovingSpace = settings.userRoles.contains(Role.PRE_TENANT)

        if (isPremovingSpace) {
            vmEventChannel.send(SpaceSelectionEvent.OnContinueToPremovingScreen)
        } else {
            vmEventChannel.send(SpaceSelectionEvent.OnContinueToMainScreen)
        }
    }

    /**
     * Does nothing until checkForCustomSpaceIcon has staged a theme and icon pair.
     */
    private fun saveIconAndTheme() {
        latestState().themeResAndIconName?.let {
            val (themeId, iconName) = it
            preferences.customIconName = iconName
            preferences.themeId = themeId
        }
    }

    /**
     * Returns at once. The outcome arrives later, either as actionOnSpaceClick on the channel or
     * as an error in state.
     */
    protected fun initUser(
        spaceId: String,
        actionOnSpaceClick: SpaceSelectionEvent,
    ) {
        viewModelScope.launch {
            // Despite the name, this is a Result and not a Deferred, so it is complete before the
            // two async jobs start.
            val permissionsDeferred = getPermissions(
                GetAndSavePermissionsUseCase.Params(spaceId)
            )

            val targetDeferredData = async(
                block = SpaceSwitchingViewModelInitUserTargetClosure1x1(this@SpaceSwitchingViewModel, spaceId)
            )
            val spaceSettingsDeferred = async(
                block = SpaceSwitchingViewModelInitUserSpaceSettingsClosure1x1(this@SpaceSwitchingViewModel, spaceId)
            )

            // The settings job is awaited before the welcome and phone checks, which read
            // settings.currentSpaceSettings.
            spaceSettingsDeferred.await()

            setIfShowWelcomeScreen(spaceId)

            setIfShowPhoneScreen()

            // The target job is awaited only when permissions succeeded. Any failure in either one
            // yields the same UnknownError with no detail.
            if (permissionsDeferred is Result.Success) {
                val targetDataResult = targetDeferredData.await()
                if (targetDataResult is Result.Success) {
                    vmEventChannel.send(actionOnSpaceClick)
                    return@launch
                }
            }

            updateState { it.copy(error = SpaceErrorResult.UnknownError) }
        }
    }

    /**
     * Only ever sets the flag to true and never clears it, so an earlier true survives a switch to
     * another space.
     */
    private fun setIfShowWelcomeScreen(spaceId: String) {
        val spaceSettings = settings.currentSpaceSettings
        if (spaceSettings != null &&
            spaceSettings.isWelcomeScreenOn &&
            !preferences.spacesDisplayed.contains(spaceId)
        ) {
            preferences.shouldShowWelcomeScreen = true
        }
    }

    /**
     * If the permission is absent and isPhoneRequired is true, the flag becomes true. Missing
     * settings count as not required.
     */
    private suspend fun setIfShowPhoneScreen() {
        val spaceData = settings.currentSpaceSettings
        val isPhoneAlreadyFilled = doesPermissionExist(
            DoesPermissionExistUseCase.Params(
                "9fc98ad8-2ec1-4ed8-b48c-b816294d8ef1",
            )
        )

        preferences.showPhoneScreenIfNotFilled = isPhoneAlreadyFilled.not() &&
                (spaceData?.isPhoneRequired ?: false)
    }

    /**
     * Delivered once each through vmEventChannel, so they suit navigation that must not replay.
     */
    sealed interface SpaceSelectionEvent {
        data class OnSpaceSelected(val spaceData: SpaceData?) : SpaceSelectionEvent

        class OnSpaceNeedCustomIcon(
            val icon: Int,
        ) : SpaceSelectionEvent

        data object OnContinueToMainScreen : SpaceSelectionEvent

        data object OnContinueToPremovingScreen : SpaceSelectionEvent
    }

    private companion object {
        /**
         * Debounce delay in milliseconds, used by scheduleInvalidate before invalidating the
         * pager.
         */
        const val SEARCH_DEBOUNCE_MS = 420
    }
}
