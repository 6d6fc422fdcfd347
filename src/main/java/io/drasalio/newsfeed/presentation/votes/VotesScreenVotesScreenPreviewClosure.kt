/*
 * Supplies the color set for a light or dark theme by passing the dark flag straight to the
 * composable getDrasalioColors.
 */
package io.drasalio.newsfeed.presentation.votes

import androidx.compose.runtime.Composable

import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.DrasalioColors

internal object VotesScreenVotesScreenPreviewClosure : @Composable (Boolean) -> DrasalioColors {
    @Composable
    override fun invoke(dark: Boolean): DrasalioColors {
        return getDrasalioColors(dark)
    }
}
