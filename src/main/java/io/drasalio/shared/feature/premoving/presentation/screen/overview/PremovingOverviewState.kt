package io.drasalio.shared.feature.premoving.presentation.screen.overview

import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction
import io.drasalio.shared.feature.premoving.presentation.components.PremovingState

/**
 * The overview of the pre-moving flow: the space, the user's name, unit and days until the move,
 * and the checklist actions.
 */
data class PremovingOverviewState(
    val name: String = "",
    override val logoUrlDark: String? = null,
    override val logoUrlLight: String? = null,
    val header: String? = null,
    override val userFirstName: String = "",
    val unitAddress: String? = null,
    val daysUntilMoving: Int? = null,
    val description: String? = null,
    val actions: List<PremovingAction> = emptyList(),
) : VmState, PremovingState {
    override val title: String get() = name
    override val timeUntilMovingInWholeDays: Int? get() = daysUntilMoving
    val address: String? get() = unitAddress
    val headerImageUrl: String? get() = header
}
