package io.drasalio.services.presentation.bookingconfirmation

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import io.drasalio.core.domain.errors.getMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the booking confirmation does with its view model's events: back to the services (telling
 * them when a booking was cancelled), the calendar permission steps, errors in the snackbar, and
 * the guest access link handed to the share sheet.
 */
internal fun handleBookingConfirmationEvents(
    coroutineScope: CoroutineScope,
    navigateToServices: (Boolean) -> Unit,
    requestCalendarPermission: () -> Unit,
    checkCalendarPermissions: () -> Unit,
    context: Context,
    snackbarHostState: SnackbarHostState,
): suspend (BookingConfirmationEvent) -> Unit = { event ->
    when (event) {
        BookingConfirmationEvent.NavigateBack -> navigateToServices(false)
        BookingConfirmationEvent.ConfirmCancelAndGoBack -> navigateToServices(true)
        BookingConfirmationEvent.RequestCalendarPermissions -> requestCalendarPermission()
        BookingConfirmationEvent.CheckCalendarPermissions -> checkCalendarPermissions()
        is BookingConfirmationEvent.Error -> coroutineScope.launch {
            snackbarHostState.showSnackbar(event.error.getMessage(context))
        }
        is BookingConfirmationEvent.ShareAKey -> {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, event.keyUrl)
            event.appIconUri?.let { send.putExtra(Intent.EXTRA_STREAM, it).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
