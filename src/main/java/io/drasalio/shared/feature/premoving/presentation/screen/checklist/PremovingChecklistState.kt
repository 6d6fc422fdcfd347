/*
 * Holds the checklist's action list and the index of the action being shown.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.checklist

import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction

data class PremovingChecklistState(
    val actions: List<PremovingAction> = emptyList(),
    val currentActionIndex: Int = 0,
) : VmState {
    /**
     * Fraction of steps reached, counted one-based: index 2 of 5 actions gives 3/5 = 0.6.
     */
    val animationTargetProgress: Float
        get() {
            return (currentActionIndex + 1).toFloat() / actions.size
        }
}
