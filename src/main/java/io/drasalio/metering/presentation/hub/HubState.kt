/*
 * Immutable hub state. It holds the unit id, which is fixed at creation, and the loading flag. It
 * also holds the stat types, which stay empty until a load succeeds, and the last error, which is
 * null when there is none.
 */
package io.drasalio.metering.presentation.hub

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.model.ErrorResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class HubState(
    val unitId: String,
    val isLoading: Boolean = false,
    val types: ImmutableList<StatType> = persistentListOf(),
    val error: ErrorResult? = null,
) : VMState
