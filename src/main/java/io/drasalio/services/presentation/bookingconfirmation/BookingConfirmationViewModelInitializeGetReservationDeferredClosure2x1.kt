/*
 * Defers loading a reservation by binding the view model and an event id into a suspend function
 * of a coroutine scope.
 */
package io.drasalio.services.presentation.bookingconfirmation

import kotlinx.coroutines.CoroutineScope

internal class BookingConfirmationViewModelInitializeGetReservationDeferredClosure2x1(
    private val viewModel: BookingConfirmationViewModel,
    private val eventId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The event id fixed at construction is passed unchanged on every call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getReservation(eventId)
    }
}
