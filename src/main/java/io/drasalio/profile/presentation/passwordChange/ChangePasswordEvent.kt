/*
 * One-shot view model events for a password change: success, or failure carrying an ErrorResult.
 */
package io.drasalio.profile.presentation.passwordChange

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface ChangePasswordEvent : VmEvent {
    data object OnPasswordChangedEvent : ChangePasswordEvent

    data class Error(val error: ErrorResult) : ChangePasswordEvent
}
