/*
 * Suspending block that shows one fixed message in a snackbar; it ignores the coroutine scope it
 * is given.
 */
package io.drasalio.visitors.presentation.screen

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

internal class AddVisitScreenAddVisitScreenClosure2x1x1x1(
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until this snackbar is dismissed or its action is performed.
        snackbarHostState.showSnackbar(message)
    }
}
