package io.drasalio.mypup.presentation.screen.packages

import androidx.compose.material3.SnackbarHostState
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.shared.common.model.ErrorResult
import kotlinx.coroutines.CoroutineScope

/**
 * Shows an [ErrorResult] as a snackbar, using [getMessage] for its text.
 *
 * @param snackbarHostState The SnackbarHostState to show the snackbar on.
 * @param error The error to display.
 */
internal class PackageDetailScreenPackageDetailScreenClosure3x1x1x1(
    private val snackbarHostState: SnackbarHostState,
    private val error: ErrorResult,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the call suspends until the snackbar is dismissed or times
     * out, so the caller's coroutine stays busy that long.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(error.getMessage())
    }
}
