/*
 * Implements the preview's palette lookup as a composable function object that passes its
 * dark-theme flag straight to getDrasalioColors, so it can only be invoked from within a
 * composition.
 */
package io.drasalio.newsfeed.presentation.channelfilter

import androidx.compose.runtime.Composable
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.DrasalioColors

/** Supplies the color palette for the type filter preview. */
internal object ChannelFilterFragmentTypeFilterPreviewClosure : @Composable (Boolean) -> DrasalioColors {
    @Composable
    override fun invoke(isDark: Boolean): DrasalioColors = getDrasalioColors(isDark)
}
