/*
 * Supplies the top bar's back arrow as a composable function object; tapping the arrow sends
 * OnBackPressed through the onIntent callback given at construction.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.runtime.Composable

import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

internal class BookingConfirmationScreenBookingConfirmationScreenClosure1x1(
    private val onIntent: (BookingConfirmationIntent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppBarBackArrow(
            onNavigate = { onIntent(BookingConfirmationIntent.OnBackPressed) },
        )
    }
}
