/*
 * Drives the profile screen. applyIntent dispatches UI intents, and most of them become one-shot
 * navigation events. OnAppeared instead loads the person, the current space, unit visibility and
 * payments availability at the same time, then merges the results into ProfileState. A failed load
 * emits an Error event and yields null, and a null value keeps the matching field already in state
 * instead of clearing it. handleSpace reads the space id that this load stores, so it does nothing
 * until a load has succeeded.
 */
package io.drasalio.profile.presentation.profile

import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.domain.useCase.person.IsUnitInformationVisibleUseCase
import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import io.drasalio.shared.feature.profile.domain.usecase.GetExternalPaymentsUrlUseCase
import io.drasalio.shared.feature.profile.domain.usecase.GetPaymentsAvailableUseCase
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.async

class ProfileViewModel(
    private val getPerson: GetPersonUseCase,
    private val getCurrentSpace: GetCurrentSpaceUseCase,
    private val isUnitInformationVisible: IsUnitInformationVisibleUseCase,
    private val getPaymentsAvailableUseCase: GetPaymentsAvailableUseCase,
    private val getExternalPaymentsUrlUseCase: GetExternalPaymentsUrlUseCase,
) : BaseIntentViewModel<ProfileState, ProfileIntent, ProfileEvent>(ProfileState()) {

    override suspend fun applyIntent(intent: ProfileIntent) {
        when (intent) {
            ProfileIntent.OnAppeared -> initialize()
            ProfileIntent.OnEditProfileClick -> handleEditProfile()
            ProfileIntent.OnMyBookingsClick -> handleMyBookings()
            ProfileIntent.OnSwitchSpaceClick -> handleSwitchSpace()
            ProfileIntent.OnMySpaceClick -> handleSpace()
            ProfileIntent.OnSettingsClick -> _events.emit(ProfileEvent.NavigateToSettings)
            is ProfileIntent.OnPaymentsAndSubscriptionsClick -> {
                // The URL comes from the intent itself, not from state.paymentsUrl, so the UI
                // decides which URL is passed along.
                _events.emit(ProfileEvent.NavigateToPaymentsAndSubscriptions(url = intent.paymentsUrl))
            }
        }
    }

    private suspend fun handleEditProfile() {
        _events.emit(ProfileEvent.OpenEditProfile)
    }

    private suspend fun handleMyBookings() {
        _events.emit(ProfileEvent.OpenMyBookings)
    }

    private suspend fun handleSwitchSpace() {
        _events.emit(ProfileEvent.HandleSpaceSwitching)
    }

    private suspend fun handleSpace() {
        // No event is emitted while currentSpaceId is still null, for example before the first
        // successful load.
        state.value.currentSpaceId?.let { mySpaceId ->
            _events.emit(ProfileEvent.OpenMySpaceDetails(spaceId = mySpaceId))
        }
    }

    private suspend fun initialize() {
        // isLoading stays true until the final update below, which also covers the extra payments
        // URL request.
        update { copy(isLoading = true) }

        // Load all profile data in parallel, then await each result
        val personDeferred = viewModelScope.async { fetchPerson() }
        val currentSpaceDeferred = viewModelScope.async { fetchCurrentSpace() }
        val isUnitInformationVisibleDeferred = viewModelScope.async { getUnitVisibility() }
        val isPaymentsAvailableDeferred = viewModelScope.async { getPaymentsAvailable() }

        // All four requests are already running, so awaiting them in turn waits roughly as long as
        // the slowest one. Their Error events may arrive in any order.
        val person = personDeferred.await()
        val currentSpace = currentSpaceDeferred.await()
        val isUnitInformationVisible = isUnitInformationVisibleDeferred.await()
        // A failed availability check returns null and is treated as unavailable.
        val isExternalPaymentsAvailable = isPaymentsAvailableDeferred.await() ?: false

        // The URL is requested only after availability is known, so this call runs after the
        // parallel batch. If it fails, it emits an Error and paymentsUrl is set to null.
        if (isExternalPaymentsAvailable) {
            val paymentsUrl = getPaymentsUrl()
            update { copy(paymentsUrl = paymentsUrl) }
        } else {
            update { copy(paymentsUrl = null) }
        }

        // Each ?: falls back to the current state value. For example, if a refresh fails to load
        // the person, name keeps its earlier value instead of going blank. unitsVisible needs no
        // fallback because getUnitVisibility never returns null.
        update {
            copy(
                isLoading = false,
                avatarUrl = person?.avatarUrl ?: avatarUrl,
                name = person?.let { "${it.firstName} ${it.lastName}" } ?: name,
                description = person?.roleName ?: description,
                units = person?.tenantAddresses?.toPersistentList() ?: units,
                currentSpaceId = currentSpace?.id ?: currentSpaceId,
                currentSpaceName = currentSpace?.name ?: currentSpaceName,
                currentSpacePortfolioName = currentSpace?.portfolioName ?: currentSpacePortfolioName,
                currentSpaceImageUrl = currentSpace?.header ?: currentSpaceImageUrl,
                unitsVisible = isUnitInformationVisible,
            )
        }
    }

    private suspend fun getUnitVisibility(): Boolean {
        // On failure this defaults to true, so units are shown, and unlike the other loaders it
        // emits no Error event.
        return isUnitInformationVisible().getOrNull() ?: true
    }

    private suspend fun fetchPerson(): PersonViewItem? {
        val result = getPerson.getPersonToEdit()
        // The error is reported as an event and the method still returns null, so initialize can
        // finish with partial data.
        if (result is Result.Error) {
            _events.emit(ProfileEvent.Error(result.error))
        }
        return result.getOrNull()
    }

    private suspend fun fetchCurrentSpace(): SpaceViewItem? {
        val result = getCurrentSpace()
        if (result is Result.Error) {
            _events.emit(ProfileEvent.Error(result.error))
        }
        return result.getOrNull()
    }

    /**
     * Returns null on failure, which initialize treats as false.
     */
    private suspend fun getPaymentsAvailable(): Boolean? {
        val result = getPaymentsAvailableUseCase()
        if (result is Result.Error) {
            _events.emit(ProfileEvent.Error(result.error))
        }
        return result.getOrNull()
    }

    private suspend fun getPaymentsUrl(): String? {
        val result = getExternalPaymentsUrlUseCase()
        if (result is Result.Error) {
            _events.emit(ProfileEvent.Error(result.error))
        }
        return result.getOrNull()
    }
}
