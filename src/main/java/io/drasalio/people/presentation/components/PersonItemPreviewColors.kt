/*
 * Wraps getDrasalioColors in a composable lambda, so previews get a DrasalioColors set for a given
 * flag.
 */
package io.drasalio.people.presentation.components

import androidx.compose.runtime.Composable

import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.DrasalioColors

internal val previewColors: @Composable (Boolean) -> DrasalioColors = { useDarkColors ->
    getDrasalioColors(useDarkColors)
}
