/*
 * Handles each one-shot event from the booking confirmation screen by turning it into a UI action.
 * An error is shown through a separate coroutine on the snackbar state. Other events go back, show
 * a cancel message and open services, call the injected calendar-permission callbacks, or open a
 * share chooser for a key link.
 */
package io.drasalio.services.presentation.bookingconfirmation

import android.content.ClipData
import android.content.Context
import android.content.Intent

import androidx.compose.material3.SnackbarHostState

import io.drasalio.android.services.R
import io.drasalio.core.presentation.main.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookingConfirmationFragmentFragmentContentClosure1x1x2(
    private val scope: CoroutineScope,
    private val fragment: BookingConfirmationFragment,
    private val context: Context,
    private val requestCalendarPermissions: () -> Unit,
    private val checkCalendarPermissions: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
) : suspend (BookingConfirmationEvent) -> Unit {
    override suspend fun invoke(appEvent: BookingConfirmationEvent) {
        when (appEvent) {
            is BookingConfirmationEvent.Error -> {
                // The error is launched as its own coroutine in the given scope, so this handler
                // does not suspend while it is shown.
                scope.launch(block = BookingConfirmationFragmentFragmentContentClosure1x1x2x1(snackbarHostState, appEvent))
            }

            BookingConfirmationEvent.NavigateBack -> {
                // Going back through the activity's dispatcher lets any registered back callbacks
                // run; requireActivity throws if the fragment is not attached.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // The confirmation message appears only when the host is a MainActivity, but
            // navigation to services happens either way.
            BookingConfirmationEvent.ConfirmCancelAndGoBack -> {
                (fragment.activity as? MainActivity)?.showSnackBarMessage(context.getString(R.string.booking_canceled))
                fragment.navigateToServices()
            }

            BookingConfirmationEvent.RequestCalendarPermissions -> {
                requestCalendarPermissions()
            }

            BookingConfirmationEvent.CheckCalendarPermissions -> {
                checkCalendarPermissions()
            }

            is BookingConfirmationEvent.ShareAKey -> {
                // Shares the key URL as plain text. When an icon URI is present, it is attached as
                // clip data with a read grant so the receiving side can open it.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, appEvent.keyUrl)
                    putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_the_key))
                    appEvent.appIconUri?.let { uri ->
                        clipData = ClipData.newUri(context.contentResolver, "app icon", uri)
                        // Assigning flags replaces any flags set earlier, so only the read-URI
                        // grant is set.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    type = "text/plain"
                }
                // Wrapping the intent in a chooser makes the system show the app picker each time.
                // A null title leaves the chooser heading to the system.
                val shareIntent = Intent.createChooser(intent, null)
                context.startActivity(shareIntent)
            }
        }
    }
}
