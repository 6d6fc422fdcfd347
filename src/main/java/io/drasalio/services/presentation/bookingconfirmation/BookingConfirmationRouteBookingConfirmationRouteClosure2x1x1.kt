/*
 * Turns each booking confirmation event into a UI effect: a snackbar for errors, a navigation or
 * calendar-permission callback, or a system share sheet for a key link. It serves as a suspending
 * event handler, with scope, callbacks, context and snackbar host all supplied by the caller, and
 * keeps no state between events.
 */
package io.drasalio.services.presentation.bookingconfirmation

import android.content.ClipData
import android.content.Context
import android.content.Intent

import androidx.compose.material3.SnackbarHostState

import io.drasalio.android.services.R
import io.drasalio.core.domain.errors.getMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reacts to the events emitted by the booking confirmation screen.
 */
internal class BookingConfirmationRouteBookingConfirmationRouteClosure2x1x1(
    private val scope: CoroutineScope,
    private val navigateToServices: (Boolean) -> Unit,
    private val requestCalendarPermissions: () -> Unit,
    private val checkCalendarPermissions: () -> Unit,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
) : suspend (BookingConfirmationEvent) -> Unit {

    override suspend fun invoke(event: BookingConfirmationEvent) {
        when (event) {
            is BookingConfirmationEvent.Error -> scope.launch {
                // Runs in its own coroutine on the given scope, so invoke returns at once rather
                // than suspending until the snackbar is dismissed.
                snackbarHostState.showSnackbar(event.error.getMessage())
            }

            BookingConfirmationEvent.NavigateBack -> navigateToServices(false)
            // The Boolean tells navigateToServices which exit this is: false for a plain back,
            // true after confirming cancellation.
            BookingConfirmationEvent.ConfirmCancelAndGoBack -> navigateToServices(true)
            BookingConfirmationEvent.RequestCalendarPermissions -> requestCalendarPermissions()
            BookingConfirmationEvent.CheckCalendarPermissions -> checkCalendarPermissions()
            is BookingConfirmationEvent.ShareAKey -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_TEXT, event.keyUrl)
                shareIntent.putExtra(
                    Intent.EXTRA_TITLE,
                    context.getString(R.string.share_the_key),
                )
                // The icon is attached only when a URI is present; as ClipData with the read-grant
                // flag, the chosen app may read it.
                event.appIconUri?.let {
                    shareIntent.clipData = ClipData.newUri(
                        context.contentResolver,
                        "app icon",
                        it
                    )
                    shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                shareIntent.type = "text/plain"
                context.startActivity(Intent.createChooser(shareIntent, null))
            }
        }
    }
}
