/*
 * Packages the view model's share-link check as a suspend function of a coroutine scope, so it can
 * be handed over and run later.
 */
package io.drasalio.services.presentation.bookingconfirmation

import kotlinx.coroutines.CoroutineScope

internal class BookingConfirmationViewModelInitializeCheckCanShareAccessyUrlDeferredClosure2x1(
    private val viewModel: BookingConfirmationViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The class keeps no result, so each invocation repeats the check.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.checkCanShareAccessyUrl()
    }
}
