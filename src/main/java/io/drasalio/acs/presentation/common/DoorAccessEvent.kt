/*
 * Events sent out from door access handling: an error result to report, or a request to navigate
 * back.
 */
package io.drasalio.acs.presentation.common

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface DoorAccessEvent : VmEvent {
  data class Error(val error: ErrorResult) : DoorAccessEvent
  data object NavigateBack : DoorAccessEvent
}
