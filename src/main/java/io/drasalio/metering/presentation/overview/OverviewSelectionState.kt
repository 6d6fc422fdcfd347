/*
 * Holds the stat overview's loading, error and selection state for one unit and stat type, and
 * derives which loaded measurement list is shown from the two mode flags.
 */
package io.drasalio.metering.presentation.overview

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.model.ErrorResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * ViewModel-level selection state holder for the stat overview.
 */
data class OverviewSelectionState(
    val unitId: String,
    val statType: StatType,
    val isLoading: Boolean = false,
    val selectedIndex: Int = -1,
    val isInDayMode: Boolean = true,
    // Measurement data for each period, used for deriving the items and otherItems lists
    val itemsLast24Hours: ImmutableList<Measurement> = persistentListOf(),
    val itemsLastMonth: ImmutableList<Measurement> = persistentListOf(),
    val itemsCurrentYear: ImmutableList<Measurement> = persistentListOf(),
    val error: ErrorResult? = null,
    val monthlyMeteringAvailable: Boolean = false,
) : VMState {
    /**
     * When monthly metering is unavailable, day mode shows the last month and other mode shows the
     * last 24 hours.
     */
    val items: ImmutableList<Measurement>
        get() = when {
            // This branch wins over isInDayMode, so the current year is shown in either mode.
            monthlyMeteringAvailable -> itemsCurrentYear
            else -> if (isInDayMode) itemsLastMonth else itemsLast24Hours
        }
    /**
     * This ignores monthlyMeteringAvailable and, when it is false, always returns the list that
     * items does not.
     */
    val otherItems: ImmutableList<Measurement>
        get() = if (isInDayMode) itemsLast24Hours else itemsLastMonth
}
