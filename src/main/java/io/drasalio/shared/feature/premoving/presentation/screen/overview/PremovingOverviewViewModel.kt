/*
 * Drives the pre-moving overview screen by turning UI intents into either one-off events or a data
 * load. On appearance it starts six requests in parallel on the IO dispatcher and waits for all of
 * them. It then passes each Result through handleResult, which either copies the data into the
 * screen state or emits an Error event. Each successful result changes only its own state fields,
 * and a failure leaves those fields at their previous values.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetMyUnitAddressUseCase
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingDescriptionUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMyTimeUntilMovingUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionsUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetUserFirstNameUseCase
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PremovingOverviewViewModel(
    internal val getMySpace: GetMySpaceUseCase,
    internal val getMyUnitAddress: GetMyUnitAddressUseCase,
    internal val getMyTimeUntilMoving: GetMyTimeUntilMovingUseCase,
    internal val getMySpacePremovingDescription: GetMySpacePremovingDescriptionUseCase,
    internal val getUserFirstName: GetUserFirstNameUseCase,
    private val getPremovingActions: GetPremovingActionsUseCase,
) : BaseIntentViewModel<PremovingOverviewState, PremovingOverviewIntent, PremovingOverviewEvent>(
    initialState = PremovingOverviewState()
) {

    /**
     * Only OnAppeared loads data. The three tap intents forward a matching event without touching
     * state, and OnActionTapped passes its index through unchanged.
     */
    override suspend fun applyIntent(intent: PremovingOverviewIntent) {
        when (intent) {
            PremovingOverviewIntent.OnAppeared -> syncSpaceData()
            PremovingOverviewIntent.OnSettingsTapped -> _events.emit(PremovingOverviewEvent.SettingsTapped)
            PremovingOverviewIntent.OnEditProfileTapped -> _events.emit(PremovingOverviewEvent.EditProfileTapped)
            is PremovingOverviewIntent.OnActionTapped -> _events.emit(PremovingOverviewEvent.ActionTapped(intent.index))
        }
    }

    /**
     * A failed Result is turned into an Error event rather than thrown, and onSuccess is skipped.
     * For that reason a failure never stops the later results from being applied.
     */
    private suspend fun <T> Result<T>.handleResult(onSuccess: (T) -> Unit) {
        when (this) {
            is Result.Error -> _events.emit(PremovingOverviewEvent.Error(error))
            is Result.Success -> onSuccess(data)
        }
    }

    internal suspend fun syncSpaceData() {
        // The launch returns at once, so syncSpaceData finishes before any data arrives. Each
        // OnAppeared starts a separate full load, and two overlapping loads each apply their own
        // results in the order they complete.
        viewModelScope.launch(Dispatchers.IO) {
            val deferredSpace = async(block = PremovingOverviewViewModelSyncSpaceDataSpaceResponseClosure2x1(this@PremovingOverviewViewModel))
            val deferredUserName = async(block = PremovingOverviewViewModelSyncSpaceDataUserNameResponseClosure2x1(this@PremovingOverviewViewModel))
            val deferredUnitAddress = async(block = PremovingOverviewViewModelSyncSpaceDataUnitAddressResponseClosure2x1(this@PremovingOverviewViewModel))
            val deferredTimeUntilMoving = async(block = PremovingOverviewViewModelSyncSpaceDataTimeUntilMovingResponseClosure2x1(this@PremovingOverviewViewModel))
            val deferredDescription = async(block = PremovingOverviewViewModelSyncSpaceDataDescriptionResponseClosure2x1(this@PremovingOverviewViewModel))
            val deferredActions = async { getPremovingActions() }

            // All requests run in parallel; results are applied only once every one has finished.
            val spaceResponse = deferredSpace.await()
            val userNameResponse = deferredUserName.await()
            val unitAddressResponse = deferredUnitAddress.await()
            val timeUntilMovingResponse = deferredTimeUntilMoving.await()
            val descriptionResponse = deferredDescription.await()
            val actionsResponse = deferredActions.await()

            // Results are applied in this fixed order, one update per success. If several requests
            // fail, one load can emit up to six Error events, while the successful fields are
            // still filled in.
            spaceResponse.handleResult { space: SpaceViewItem ->
                update {
                    copy(
                        name = space.name,
                        logoUrlDark = space.logoUrlDark,
                        logoUrlLight = space.logoUrlLight,
                        header = space.header
                    )
                }
            }
            userNameResponse.handleResult { userName ->
                update { copy(userFirstName = userName) }
            }
            unitAddressResponse.handleResult { address ->
                update { copy(unitAddress = address) }
            }
            // inWholeDays truncates toward zero, so 2 days 23 hours becomes 2, and minus 1.5 days
            // becomes minus 1.
            timeUntilMovingResponse.handleResult { duration: Duration ->
                update { copy(daysUntilMoving = duration.inWholeDays.toInt()) }
            }
            descriptionResponse.handleResult { description ->
                update { copy(description = description) }
            }
            actionsResponse.handleResult { actions ->
                update { copy(actions = actions) }
            }
        }
    }
}
