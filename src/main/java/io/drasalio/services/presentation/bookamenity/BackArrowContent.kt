/*
 * Draws the top bar back arrow, which reports a back-press intent through the supplied callback
 * rather than navigating itself.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.runtime.Composable

import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

internal class BackArrowContent(private val onIntent: (BookAmenityIntent) -> Unit) {
    @Composable
    operator fun invoke() {
        TopAppBarBackArrow(onClick = { onIntent(BookAmenityIntent.OnBackPressed) })
    }
}
