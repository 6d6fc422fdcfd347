/*
 * Passes every intent from the screen unchanged to the view model's onIntent.
 */
package io.drasalio.services.presentation.bookingconfirmation

data class BookingConfirmationFragmentFragmentContentClosure2x1(
    private val viewModel: BookingConfirmationViewModel,
) : (BookingConfirmationIntent) -> Unit {
    override fun invoke(intent: BookingConfirmationIntent) {
        viewModel.onIntent(intent)
    }
}
