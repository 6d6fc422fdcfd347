/*
 * Returns the shared getDrasalioColors palette, light or dark as isLight selects, for preview use.
 */
package io.drasalio.chat.presentation.components

import androidx.compose.runtime.Composable
import io.drasalio.core.presentation.compose.getDrasalioColors

@Composable
private fun ChatItemPreviewColors(isLight: Boolean) = getDrasalioColors(isLight)
