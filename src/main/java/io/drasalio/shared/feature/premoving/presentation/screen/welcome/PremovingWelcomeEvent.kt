/*
 * One-off view model events: an error carrying an ErrorResult, or a signal that the button was
 * tapped.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.welcome

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface PremovingWelcomeEvent : VmEvent {
    data class Error(val error: ErrorResult) : PremovingWelcomeEvent
    data object ButtonTapped : PremovingWelcomeEvent
}
