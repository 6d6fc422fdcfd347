package io.drasalio.services.presentation.services.components

import androidx.compose.runtime.Composable

/**
 * Shared composable lambda that shows the placeholder screen with its default modifier.
 */
object PlaceholderServicesScreenComposables
 {
    // One stored lambda instance, so callers share it rather than building a new composable each
    // time.
    internal val lambda1: @Composable () -> Unit = {
        PlaceholderServicesScreen()
    }
}
