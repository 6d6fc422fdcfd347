/*
 * Immutable screen state for the history view model: the unit and stat type to load, whether a
 * load is running, the loaded measurements and any error.
 */
package io.drasalio.metering.presentation.history

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.model.ErrorResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class HistoryState(
    val unitId: String,
    val statType: StatType,
    val isLoading: Boolean = false,
    val items: ImmutableList<Measurement> = persistentListOf(),
    val error: ErrorResult? = null,
) : VMState
