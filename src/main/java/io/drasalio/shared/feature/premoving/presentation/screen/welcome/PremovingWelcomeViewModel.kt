/*
 * Loads the data for the premoving welcome screen and turns user intents into state changes or
 * one-off events. An OnAppeared intent starts syncSpaceData, which runs six use cases at the same
 * time, merges each successful result into one state copy and publishes it with a single update.
 * Each failed result emits its own Error event instead. An OnButtonTapped intent changes no state
 * and only emits a ButtonTapped event.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.welcome

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetMyUnitAddressUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingTitleUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingWelcomeDescriptionUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMyTimeUntilMovingUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetUserFirstNameUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PremovingWelcomeViewModel(
    internal val getMySpace: GetMySpaceUseCase,
    internal val getMyUnitAddress: GetMyUnitAddressUseCase,
    internal val getMyTimeUntilMoving: GetMyTimeUntilMovingUseCase,
    internal val getMySpacePremovingTitle: GetMySpacePremovingTitleUseCase,
    private val getMySpacePremovingWelcomeDescription: GetMySpacePremovingWelcomeDescriptionUseCase,
    internal val getUserFirstName: GetUserFirstNameUseCase,
) : BaseIntentViewModel<PremovingWelcomeState, PremovingWelcomeIntent, PremovingWelcomeEvent>(
    PremovingWelcomeState()
) {

    override suspend fun applyIntent(intent: PremovingWelcomeIntent) {
        when (intent) {
            PremovingWelcomeIntent.OnAppeared -> syncSpaceData()
            PremovingWelcomeIntent.OnButtonTapped -> _events.emit(PremovingWelcomeEvent.ButtonTapped)
        }
    }

    /**
     * Routes one use-case result: an Error becomes an Error event, and a Success hands its data to
     * onSuccess, which here writes into the local newState of syncSpaceData.
     */
    private suspend fun <T> handleResult(
        result: Result<T>,
        onSuccess: (T) -> Unit
    ) {
        when (result) {
            is Result.Error -> {
                _events.emit(PremovingWelcomeEvent.Error(result.error))
            }

            is Result.Success -> {
                onSuccess(result.data)
            }
        }
    }

    internal suspend fun syncSpaceData() {
        // The launch returns at once, so syncSpaceData finishes before any data arrives, and the
        // caller of applyIntent is not blocked.
        viewModelScope.launch(Dispatchers.IO) {
            // All six calls start before any await, so the total wait is about the slowest call,
            // not the sum of all six.
            val spaceDeferred = async { getMySpace() }
            val userNameDeferred = async { getUserFirstName() }
            val unitAddressDeferred = async { getMyUnitAddress() }
            val timeUntilMovingDeferred = async { getMyTimeUntilMoving() }
            val titleDeferred = async { getMySpacePremovingTitle() }
            val descriptionDeferred = async { getMySpacePremovingWelcomeDescription() }

            // The awaits only collect results that are already running; their order does not
            // change when each call runs.
            val spaceResult = spaceDeferred.await()
            val userNameResult = userNameDeferred.await()
            val unitAddressResult = unitAddressDeferred.await()
            val timeUntilMovingResult = timeUntilMovingDeferred.await()
            val titleResult = titleDeferred.await()
            val descriptionResult = descriptionDeferred.await()

            // The merge starts from the state read after all awaits. A field whose call failed
            // keeps its previous value, so one failure does not clear the data from the other
            // calls.
            var newState = state.value

            handleResult(spaceResult) { item ->
                newState = newState.copy(
                    logoUrlDark = item.logoUrlDark,
                    logoUrlLight = item.logoUrlLight,
                    header = item.header
                )
            }

            handleResult(userNameResult) { firstName ->
                newState = newState.copy(userName = firstName)
            }

            handleResult(unitAddressResult) { apartment ->
                newState = newState.copy(unitAddress = apartment)
            }

            handleResult(timeUntilMovingResult) { daysUntilMoving ->
                newState =
                    newState.copy(daysUntilMoving = daysUntilMoving.inWholeDays.toInt())
            }

            handleResult(titleResult) { title ->
                newState = newState.copy(title = title)
            }

            handleResult(descriptionResult) { description ->
                newState = newState.copy(description = description)
            }

            // One update publishes every successful field together, so the screen never shows a
            // half-merged state.
            update { newState }
        }
    }
}
