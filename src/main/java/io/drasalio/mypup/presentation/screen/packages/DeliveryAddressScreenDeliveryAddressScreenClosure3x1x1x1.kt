/*
 * A suspend block that turns the stored error result into a message and shows it in the given
 * snackbar host. The coroutine scope argument is not used.
 */
package io.drasalio.mypup.presentation.screen.packages

import androidx.compose.material3.SnackbarHostState

import io.drasalio.core.domain.errors.getMessage
import io.drasalio.shared.common.model.ErrorResult

import kotlinx.coroutines.CoroutineScope

internal class DeliveryAddressScreenDeliveryAddressScreenClosure3x1x1x1(
    private val snackbarHostState: SnackbarHostState,
    private val error: ErrorResult
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val message = error.getMessage()

    // Suspends until the snackbar is dismissed or its action is performed.
    snackbarHostState.showSnackbar(message = message)
  }
}
