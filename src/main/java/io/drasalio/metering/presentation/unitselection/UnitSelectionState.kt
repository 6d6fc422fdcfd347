/*
 * Holds the unit selection screen's state: a loading flag, the loaded units and the last error.
 * The defaults describe an idle screen with no units and no error.
 */
package io.drasalio.metering.presentation.unitselection

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.metering.domain.model.SpaceUnit
import io.drasalio.shared.common.model.ErrorResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class UnitSelectionState(
    val isLoading: Boolean = false,
    val units: ImmutableList<SpaceUnit> = persistentListOf(),
    val error: ErrorResult? = null
) : VMState
