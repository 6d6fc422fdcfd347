package io.drasalio.shared.feature.premoving.presentation.screen.welcome

import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.shared.feature.premoving.presentation.components.PremovingState

/**
 * The welcome screen of the pre-moving flow: the space's logos and header, the user's name, unit
 * and days until the move, and the texts of the space.
 */
data class PremovingWelcomeState(
    override val logoUrlDark: String? = null,
    override val logoUrlLight: String? = null,
    val header: String? = null,
    val userName: String = "",
    val unitAddress: String? = null,
    val daysUntilMoving: Int? = null,
    override val title: String = "",
    val description: String? = null,
) : VmState, PremovingState {
    override val userFirstName: String get() = userName
    override val timeUntilMovingInWholeDays: Int? get() = daysUntilMoving
    val address: String? get() = unitAddress
    val headerImageUrl: String? get() = header
}
