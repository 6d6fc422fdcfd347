/*
 * Sealed set of edit-profile events: Error carrying an ErrorResult, or Saved carrying no data.
 */
package io.drasalio.profile.presentation.edit

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface EditProfileEvent : VmEvent {
    data class Error(val error: ErrorResult) : EditProfileEvent
    data object Saved : EditProfileEvent
}
