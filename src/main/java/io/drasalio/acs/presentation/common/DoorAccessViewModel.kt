/*
 * Drives a door access screen by turning intents into state updates and one-off events. Subclasses
 * supply how doors are loaded and opened. Loaded doors are marked with favorite flags from
 * currentFavoriteDoors and then sorted. Unlocking walks a door through Processing, then Opened or
 * UnlockFailed, then a per-second countdown back to Locked. doorIdBeingRemoved carries the chosen
 * door from a favorite click on an already favorited door to the confirmation dialog's confirm or
 * dismiss intent.
 */
package io.drasalio.acs.presentation.common

import io.drasalio.acs.domain.model.Door
import io.drasalio.acs.domain.model.toUIModel
import io.drasalio.acs.presentation.secom.model.DoorState
import io.drasalio.acs.presentation.secom.model.DoorUiModel
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.acs.domain.error.SecomErrorResult
import io.drasalio.shared.feature.acs.domain.model.AcsSystem
import io.drasalio.shared.feature.acs.domain.model.FavoriteDoor
import io.drasalio.shared.feature.acs.domain.usecase.AddFavoriteDoorUseCase
import io.drasalio.shared.feature.acs.domain.usecase.GetFavoriteDoorsFlowUseCase
import io.drasalio.shared.feature.acs.domain.usecase.RemoveFavoriteDoorUseCase
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Abstract ViewModel for Door Access screen.
 *
 * Provides common business logic for door access.
 * Concrete implementations must provide:
 * - [getDoors]: Loads doors from the appropriate source
 * - [openDoor]: Opens a door using the appropriate credential type
 *
 * The [acsSystem] parameter identifies which ACS system this ViewModel manages.
 */
abstract class DoorAccessViewModel(
    private val acsSystem: AcsSystem
) : BaseIntentViewModel<DoorAccessState, DoorAccessIntent, DoorAccessEvent>(
    initialState = DoorAccessState(acsSystem = acsSystem)
), KoinComponent {

    /**
     * Resolves from this instance's own Koin scope when the class is a KoinScopeComponent,
     * otherwise from the root scope. The next two fields repeat this pattern. It runs during
     * construction, so the use case must already be registered or get throws.
     */
    private val addFavoriteDoorUseCase: AddFavoriteDoorUseCase = run {
        val scope = if (this is KoinScopeComponent) {
            scope
        } else {
            getKoin().scopeRegistry.rootScope
        }

        scope.get()
    }

    private val removeFavoriteDoorUseCase: RemoveFavoriteDoorUseCase = run {
        val scope = if (this is KoinScopeComponent) {
            scope
        } else {
            getKoin().scopeRegistry.rootScope
        }

        scope.get()
    }

    private val getFavoriteDoorsFlowUseCase: GetFavoriteDoorsFlowUseCase = run {
        val scope = if (this is KoinScopeComponent) {
            scope
        } else {
            getKoin().scopeRegistry.rootScope
        }

        scope.get()
    }

    /**
     * Cached favorite doors from the flow. Updated reactively whenever favorites change.
     */
    internal var currentFavoriteDoors: List<FavoriteDoor> = emptyList()
    /**
     * Pending removal target between the favorite click and the dialog answer. Null means no
     * removal is pending.
     */
    private var doorIdBeingRemoved: String? = null

    /**
     * Initial screen logic:
     * - Load doors
     * - Collect favorites
     */
    private suspend fun initialize() {
        // Doors are loaded before the favorites flow is requested, and an error getting the flow
        // is only emitted as an event, leaving the loaded doors in place.
        loadDoors()

        when (val result = getFavoriteDoorsFlowUseCase(
            params = GetFavoriteDoorsFlowUseCase.Params(
                acsSystem = acsSystem
            )
        )) {
            is Result.Success -> {
                // collect suspends until the flow completes, so for a long-lived flow initialize
                // keeps running for as long as it emits.
                result.data
                    .collect(DoorAccessViewModelInitializeClosure2x1(this))
            }

            is Result.Error -> {
                _events.emit(DoorAccessEvent.Error(error = result.error))
            }
        }
    }

    /**
     * Maps each intent to exactly one handler. Dialog flags and loading flags live in
     * DoorAccessState, while errors and navigation go out through _events.
     */
    override suspend fun applyIntent(intent: DoorAccessIntent) {
        when (intent) {
            DoorAccessIntent.OnAppeared -> initialize()
            // Same load as on appear, but isRefreshing is set to true for the duration.
            DoorAccessIntent.OnReloadDoors -> loadDoors(isPullRefresh = true)
            DoorAccessIntent.OnGoBack -> goBack()
            is DoorAccessIntent.OnDoorUnlockClick -> unlock(doorId = intent.doorId)
            is DoorAccessIntent.OnFavoriteClick -> onFavoriteClick(door = intent.door)
            DoorAccessIntent.OnMaximumFavoritesReachedDialogDismissed -> update {
                copy(showingMaximumFavoritesReachedDialog = false)
            }

            DoorAccessIntent.OnRemoveFavoriteConfirmationDialogConfirmed -> {
                removeDialogConfirmed()
            }

            DoorAccessIntent.OnRemoveFavoriteConfirmationDialogDismissed -> {
                removeDialogDismissed()
            }
        }
    }

    /**
     * Apply favorite state and sort order to the door list.
     *
     * @param doors The door list to update. Defaults to current state doors.
     */
    internal fun reorderDoors(doors: List<DoorUiModel> = state.value.doors) {
        // If two favorites share a doorId, associateBy keeps the later one in list order.
        val favoriteDoorsByDoorId = currentFavoriteDoors.associateBy { it.doorId }

        val reordered = doors
            .map { door ->
                val favoriteDoor = favoriteDoorsByDoorId[door.doorId]
                // Doors missing from the favorites get favorite = false and favoritedAt = null, so
                // a removed favorite loses its stale flag on the next reorder.
                door.copy(
                    favorite = favoriteDoor != null,
                    favoritedAt = favoriteDoor?.timeFavorited
                )
            }
            .sortedWith(
                // One descending order, then two ascending tie-breakers
                DoorAccessViewModelReorderDoorsInlinedThenByClosure2(
                    DoorAccessViewModelReorderDoorsInlinedThenByClosure(
                        DoorAccessViewModelReorderDoorsInlinedCompareByDescendingClosure()
                    )
                )
            )

        // Called from loadDoors, the freshly mapped doors replace the list. Called with the
        // default argument, each door keeps its current unlock state and countdown, because copy
        // changes only the two favorite fields.
        update {
            copy(
                doors = reordered
            )
        }
    }

    private suspend fun loadDoors(isPullRefresh: Boolean = false) {
        // Both flags are reset at the end whether the load succeeds or fails. On failure the
        // previous door list stays as it was.
        update { copy(isLoading = true, isRefreshing = isPullRefresh) }

        when (val result = getDoors()) {
            is Result.Success -> {
                val doors = result.data.map { it.toUIModel() }
                reorderDoors(doors = doors)
            }

            is Result.Error -> {
                _events.emit(DoorAccessEvent.Error(error = result.error))
            }
        }

        update { copy(isLoading = false, isRefreshing = false) }
    }

    /**
     * The reset timer runs after success and after failure alike, so an UnlockFailed door also
     * returns to Locked.
     */
    private suspend fun unlock(doorId: String) {
        // Processing
        updateDoorState(doorId) { it.copy(state = DoorState.Processing) }

        // Open the door
        when (val result = openDoor(doorId = doorId)) {
            is Result.Success -> updateDoorState(doorId) { it.copy(state = DoorState.Opened) }

            is Result.Error -> {
                // The door shows the failure, and the error is additionally emitted as an event.
                updateDoorState(doorId) { it.copy(state = DoorState.UnlockFailed) }
                _events.emit(DoorAccessEvent.Error(error = result.error))
            }
        }

        // Start countdown for reset
        startDoorResetTimer(doorId)
    }

    /**
     * With DOOR_RESET_TIMEOUT_SECONDS = 5, secondsUntilReset shows 5, 4, 3, 2, 1 about one second
     * apart, and the door is Locked with no countdown after roughly five seconds. The caller stays
     * suspended for that whole time.
     */
    private suspend fun startDoorResetTimer(doorId: String) {
        // Starting at DOOR_RESET_TIMEOUT_SECONDS remaining
        for (secondsLeft in DOOR_RESET_TIMEOUT_SECONDS downTo 1) {
            updateDoorState(doorId) { it.copy(secondsUntilReset = secondsLeft) }
            delay(1000)
        }

        // Move back to Locked state
        updateDoorState(doorId) {
            it.copy(
                state = DoorState.Locked,
                secondsUntilReset = null
            )
        }
    }

    /**
     * Rebuilds the door list, applying updateAction only to doors whose id matches. An unknown id
     * leaves the list unchanged, and duplicate ids are all updated.
     */
    private fun updateDoorState(
        doorId: String,
        updateAction: (DoorUiModel) -> DoorUiModel
    ) {
        update {
            copy(
                doors = doors.map { door ->
                    if (door.doorId == doorId) {
                        updateAction(door)
                    } else {
                        door
                    }
                }
            )
        }
    }

    /**
     * A favorited door is never removed straight away. The click only records the id and opens the
     * confirmation dialog.
     */
    private suspend fun onFavoriteClick(door: DoorUiModel) {
        if (door.favorite) {
            // Unfavoriting
            doorIdBeingRemoved = door.doorId
            update {
                copy(showingRemoveFavoriteConfirmationDialog = true)
            }
            return
        }

        // Favoriting
        val result = addFavoriteDoorUseCase(
            params = AddFavoriteDoorUseCase.Params(
                doorId = door.doorId,
                acsSystem = acsSystem
            )
        )

        // Success changes no state here. The favorite flag on a door is set only by reorderDoors
        // from currentFavoriteDoors.
        when (result) {
            is Result.Success -> {}
            is Result.Error -> {
                // Hitting the favorites limit opens a dedicated dialog instead of a generic error
                // event.
                when (result.error) {
                    is SecomErrorResult.MaximumNumberOfFavoritesReached -> {
                        update {
                            copy(showingMaximumFavoritesReachedDialog = true)
                        }
                    }

                    else -> {
                        _events.emit(DoorAccessEvent.Error(error = result.error))
                    }
                }
            }
        }
    }

    private suspend fun removeDialogConfirmed() {
        // Without a pending id, nothing is removed and the dialog is simply closed below.
        doorIdBeingRemoved?.let { doorId ->
            val result = removeFavoriteDoorUseCase(
                params = RemoveFavoriteDoorUseCase.Params(
                    doorId = doorId,
                    acsSystem = acsSystem
                )
            )

            when (result) {
                is Result.Success -> {}
                is Result.Error -> {
                    _events.emit(DoorAccessEvent.Error(error = result.error))
                }
            }

            // Cleared after success and after error, so a second confirm will not retry the
            // removal.
            doorIdBeingRemoved = null
        }

        update {
            copy(showingRemoveFavoriteConfirmationDialog = false)
        }
    }

    /**
     * Dismissing discards the pending id without calling the remove use case.
     */
    private fun removeDialogDismissed() {
        doorIdBeingRemoved = null
        update {
            copy(showingRemoveFavoriteConfirmationDialog = false)
        }
    }

    internal suspend fun goBack() {
        // Navigation is left to whoever collects the events. No state changes here.
        _events.emit(value = DoorAccessEvent.NavigateBack)
    }

    //region Abstract Methods - Must be implemented by concrete ViewModels

    /**
     * Loads doors from the appropriate source for this ACS system.
     */
    abstract suspend fun getDoors(): Result<List<Door>>

    /**
     * Opens the specified door using the credential type for this ACS system.
     *
     * @param doorId The ID of the door to open
     */
    abstract suspend fun openDoor(doorId: String): Result<Unit>

    //endregion

    private companion object {
        // Number of one-second countdown steps before an unlocked or failed door is shown as
        // Locked again.
        const val DOOR_RESET_TIMEOUT_SECONDS = 5
    }
}
