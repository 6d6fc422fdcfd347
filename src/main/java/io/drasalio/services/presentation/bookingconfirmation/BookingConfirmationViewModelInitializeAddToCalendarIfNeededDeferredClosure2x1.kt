/*
 * Binds the view model and a new-booking flag into a suspend function of a coroutine scope, so the
 * calendar step can run later.
 */
package io.drasalio.services.presentation.bookingconfirmation

import kotlinx.coroutines.CoroutineScope

internal class BookingConfirmationViewModelInitializeAddToCalendarIfNeededDeferredClosure2x1(
    private val viewModel: BookingConfirmationViewModel,
    private val isNewBooking: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes the flag fixed at construction, so every invocation uses the same value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addToCalendarIfNeeded(isNewBooking)
    }
}
