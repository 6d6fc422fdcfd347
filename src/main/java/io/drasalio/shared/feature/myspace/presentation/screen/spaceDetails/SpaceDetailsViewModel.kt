/*
 * Holds the screen logic for showing one space. UI intents arrive in applyIntent, which either
 * loads data or emits one-shot navigation events. Loading runs three use cases in sequence. Each
 * one merges its result into the shared state or emits an Error event, so later steps still run
 * after an earlier failure. The address click reads the state that loading filled in.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails

import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceEntranceUseCase
import io.drasalio.shared.common.domain.useCase.GetSpaceByIdUseCase
import io.drasalio.shared.common.domain.useCase.HasCurrentSpaceImportantContactsUseCase
import io.drasalio.shared.common.infrastructure.model.toDomain
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.myspace.domain.usecase.GetCurrentLanguageUseCase

class SpaceDetailsViewModel(
    val getCurrentLanguage: GetCurrentLanguageUseCase,
    val getSpaceById: GetSpaceByIdUseCase,
    val getCurrentSpaceEntrance: GetCurrentSpaceEntranceUseCase,
    val getHasCurrentSpaceImportantContactsUseCase: HasCurrentSpaceImportantContactsUseCase,
) : BaseIntentViewModel<SpaceDetailsState, SpaceDetailsIntent, SpaceDetailsEvent>(
    initialState = SpaceDetailsState()
) {
    override suspend fun applyIntent(intent: SpaceDetailsIntent) {
        when (intent) {
            is SpaceDetailsIntent.OnAppeared -> initialize(intent.spaceId)
            SpaceDetailsIntent.OnAddressClicked -> onAddressClicked()
            SpaceDetailsIntent.OnImportantContactsClicked -> {
                _events.emit(SpaceDetailsEvent.NavigateToImportantContacts)
            }
            SpaceDetailsIntent.OnBackClicked -> _events.emit(SpaceDetailsEvent.NavigateBack)
        }
    }

    /**
     * Loading is set around the whole sequence, so the flag stays on until all three requests have
     * answered, including failed ones.
     */
    private suspend fun initialize(spaceId: String) {
        update { copy(loading = true) }
        when (val result = getSpaceById(GetSpaceByIdUseCase.Params(spaceId))) {
            is Result.Success -> update {
                copy(space = result.data)
            }

            is Result.Error -> _events.emit(SpaceDetailsEvent.Error(result.error))
        }
        // This must run after the space fetch, because the address is copied into the loaded
        // space. If that fetch failed, space is null and the address is dropped.
        when (val result = getCurrentSpaceEntrance()) {
            is Result.Success -> update {
                copy(space = space?.copy(address = result.data.address.toDomain()))
            }

            is Result.Error -> _events.emit(SpaceDetailsEvent.Error(result.error))
        }

        when (val result = getHasCurrentSpaceImportantContactsUseCase()) {
            is Result.Success -> update {
                copy(showImportantContacts = result.data)
            }

            is Result.Error -> _events.emit(SpaceDetailsEvent.Error(result.error))
        }

        update { copy(loading = false) }
    }

    private suspend fun onAddressClicked() {
        // Nothing is emitted while the space or its address has not been loaded.
        state.value.space?.address?.let {
            _events.emit(SpaceDetailsEvent.ShowAddressOnMap(it))
        }
    }
}
