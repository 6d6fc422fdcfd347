package io.drasalio.newsfeed.presentation.channels.detail

import androidx.compose.runtime.Composable
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.DrasalioColors

/**
 * Resolves the Drasalio palette for the given theme so previews can pick light or dark colors
 * directly.
 */
@Composable
internal fun ChannelDetailPreviewColors(dark: Boolean): DrasalioColors =
    getDrasalioColors(dark)
