/*
 * Composable function object that maps the dark-theme flag to the matching DrasalioColors through
 * getDrasalioColors, the same mapping NotificationSwitchPreview passes to AppTheme inline.
 */
package io.drasalio.newsfeed.presentation.channels.components

import androidx.compose.runtime.Composable

import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.DrasalioColors

internal object SubscribeButtonSubscribeButtonPreviewClosure: @Composable (Boolean) -> DrasalioColors {
    @Composable
    override fun invoke(darkTheme: Boolean): DrasalioColors = getDrasalioColors(dark = darkTheme)
}
