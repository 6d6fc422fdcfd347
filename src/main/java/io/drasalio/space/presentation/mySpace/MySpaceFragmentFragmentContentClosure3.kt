/*
 * Composable content that draws a SnackbarHost bound to the supplied state, so snackbars shown
 * through that same state appear here.
 */
package io.drasalio.space.presentation.mySpace

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class MySpaceFragmentFragmentContentClosure3(
    private val snackbarHostState: SnackbarHostState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}
