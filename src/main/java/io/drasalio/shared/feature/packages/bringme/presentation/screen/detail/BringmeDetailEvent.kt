/*
 * A sealed set of events, so a receiver can match them exhaustively. CopyCodeToClipboard carries
 * the code text and Error carries an ErrorResult.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.detail

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface BringmeDetailEvent : VmEvent {
    data object GoBack : BringmeDetailEvent
    data class CopyCodeToClipboard(val code: String) : BringmeDetailEvent
    data class Error(val error: ErrorResult) : BringmeDetailEvent
}
