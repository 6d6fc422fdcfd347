/*
 * Lists the one-off events the booking confirmation view model sends for the screen to act on.
 * They cover navigation, calendar permission requests and checks, cancel confirmation, errors and
 * key sharing.
 */
package io.drasalio.services.presentation.bookingconfirmation

import android.net.Uri
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface BookingConfirmationEvent : VmEvent {
    data object NavigateBack : BookingConfirmationEvent
    data object RequestCalendarPermissions : BookingConfirmationEvent
    data object CheckCalendarPermissions : BookingConfirmationEvent
    data object ConfirmCancelAndGoBack : BookingConfirmationEvent
    data class Error(val error: ErrorResult) : BookingConfirmationEvent
    data class ShareAKey(val keyUrl: String, val appIconUri: Uri?) : BookingConfirmationEvent
}
