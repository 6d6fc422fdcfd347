/*
 * Draws the top bar back arrow, which sends OnBackPressed through onIntent.
 */
package io.drasalio.services.presentation.servicedetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

internal class ServiceDetailScreenServiceDetailScreenClosure1x2(private val onIntent: (ServiceDetailIntent) -> Unit): @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on onIntent, so the click lambda is kept across recompositions and rebuilt only
        // when a different onIntent is passed.
        val onClick = remember(onIntent) {
            { onIntent(ServiceDetailIntent.OnBackPressed) }
        }
        TopAppBarBackArrow(onClick = onClick)
    }
}
