/*
 * Detail screen state: the loaded action and its index, which stay null and -1 until a load
 * succeeds.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.details

import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction

data class PremovingActionDetailState(
    val action: PremovingAction? = null,
    val actionIndex: Int = -1
) : VmState
