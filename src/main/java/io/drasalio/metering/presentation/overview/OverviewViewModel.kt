/*
 * Holds the state of a measurements overview and turns each intent from applyIntent into a state
 * update. The first Appeared intent or a change of unit triggers reload, which fetches
 * measurements for the current unit and stat type. Reload either fetches the last-24-hours and
 * last-month lists concurrently or fetches the current-year list, depending on the
 * monthly-availability check. Every handler reads state through latestState and writes it through
 * updateState.
 */
package io.drasalio.metering.presentation.overview

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import io.drasalio.metering.domain.useCase.GetMeasurementsCurrentYearUseCase
import io.drasalio.metering.domain.useCase.GetMeasurementsLast24HoursUseCase
import io.drasalio.metering.domain.useCase.GetMeasurementsLastMonthUseCase
import io.drasalio.metering.domain.useCase.IsMonthlyMeteringAvailableUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * unitId and statType only seed the initial state; later unit changes arrive as UpdateUnitId
 * intents.
 */
class OverviewViewModel(
    unitId: String,
    statType: StatType,
    private val getLast24Hours: GetMeasurementsLast24HoursUseCase,
    private val getLastMonth: GetMeasurementsLastMonthUseCase,
    private val getCurrentYear: GetMeasurementsCurrentYearUseCase,
    private val isMonthlyMeteringAvailable: IsMonthlyMeteringAvailableUseCase,
) : BaseIntentViewModel<OverviewSelectionState, OverviewIntent>(OverviewSelectionState(unitId, statType)) {

    // region INTENT
    override suspend fun applyIntent(intent: OverviewIntent) = when (intent) {
        OverviewIntent.Appeared -> {
            appeared()
        }
        OverviewIntent.DismissError -> {
            updateState {
                it.copy(error = null)
            }
        }
        is OverviewIntent.OnBarClick -> {
            // The tapped index is stored as given, with no check against the size of the current
            // list.
            updateState {
                it.copy(
                    selectedIndex = intent.index,
                )
            }
        }
        is OverviewIntent.OnModeClick -> {
            onModeClick(wasDay = intent.wasDay)
        }
        is OverviewIntent.UpdateUnitId -> {
            updateUnitId(newId = intent.newId)
        }
    }
    // endregion

    // region HANDLER
    private var didAppear = false

    private suspend fun appeared() {
        // Repeated Appeared intents load only once per view model; later reloads come only from a
        // unit change.
        if (didAppear) return
        didAppear = true
        reload()
    }

    private suspend fun updateUnitId(newId: String) {
        if (newId == latestState().unitId) return
        // Builds a fresh state instead of copying, so everything except statType returns to the
        // constructor's defaults before the new load.
        updateState { OverviewSelectionState(newId, it.statType) }
        reload()
    }

    private suspend fun reload() {
        updateState { it.copy(isLoading = true) }

        // The snapshot is taken once, so every query below uses the same unitId and statType even
        // if state changes while they suspend.
        val state = latestState()
        val isMonthlyAvailable = isMonthlyMeteringAvailable()
        // Only a successful true selects the yearly query; false or a failed check falls back to
        // the day and month path.
        if (isMonthlyAvailable.getOrNull() != true) {
            // Day and month queries run in parallel
            val (dayResult, monthResult) = coroutineScope {
                val day = async {
                    getLast24Hours(GetMeasurementsLast24HoursUseCase.Params(state.unitId, state.statType))
                }
                val month = async {
                    getLastMonth(GetMeasurementsLastMonthUseCase.Params(state.unitId, state.statType))
                }
                day.await() to month.await()
            }
            // A day failure wins and drops any month data. A month failure keeps its error and
            // pairs any data it still carries with the day list, but the Error branch below
            // applies only the error.
            val result: Result<Pair<ImmutableList<Measurement>, ImmutableList<Measurement>>> = when (dayResult) {
                is Result.Success -> when (monthResult) {
                    is Result.Success -> Result.Success(dayResult.data to monthResult.data)
                    is Result.Error -> Result.Error(
                        monthResult.error,
                        monthResult.data?.let { dayResult.data to it },
                    )
                }
                is Result.Error -> Result.Error(dayResult.error)
            }
            when (result) {
                is Result.Success -> {
                    updateState {
                        val (day, month) = result.data
                        // Selection goes to the last bar of the list for the active mode, so an
                        // empty list gives -1.
                        it.copy(
                            selectedIndex = if (!it.isInDayMode) day.lastIndex else month.lastIndex,
                            itemsLast24Hours = day,
                            itemsLastMonth = month,
                        )
                    }
                }
                is Result.Error -> updateState { it.copy(error = result.error) }
            }
        } else {
            val result = getCurrentYear(GetMeasurementsCurrentYearUseCase.Params(state.unitId, state.statType))
            // Setting monthlyMeteringAvailable here is what makes onModeClick pick the year list;
            // the day and month path leaves the flag as it is.
            if (result is Result.Success) {
                updateState {
                    it.copy(
                        selectedIndex = result.data.lastIndex,
                        itemsCurrentYear = result.data,
                        monthlyMeteringAvailable = true,
                    )
                }
            }
            if (result is Result.Error) {
                updateState { it.copy(error = result.error) }
            }
        }

        // Reached after both success and Result.Error, so loading always ends unless a call above
        // throws.
        updateState { it.copy(isLoading = false) }
    }

    private fun onModeClick(wasDay: Boolean) {
        // Ignores a click matching the current mode; switching resets the selection to the last
        // item of the year list when monthly metering is available, else of otherItems.
        if (latestState().isInDayMode == wasDay) return
        updateState {
            it.copy(
                selectedIndex = if (it.monthlyMeteringAvailable) it.itemsCurrentYear.lastIndex else it.otherItems.lastIndex,
                isInDayMode = wasDay,
            )
        }
    }
    // endregion
}
