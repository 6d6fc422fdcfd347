package io.drasalio.newsfeed.presentation.typefilter

import androidx.compose.runtime.Composable

import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.DrasalioColors

// Picks the preview's colour set for the given dark-theme flag.
internal object TypeFilterFragmentTypeFilterPreviewClosure : @Composable (Boolean) -> DrasalioColors {
    /**
     * Composable so it can be called from a preview; the flag alone selects the dark or light
     * palette.
     */
    @Composable
    override fun invoke(dark: Boolean): DrasalioColors =
        getDrasalioColors(dark)
}
