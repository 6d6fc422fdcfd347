/*
 * Shows a text label inside a small themed surface, with a preview that renders it under the app
 * theme.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun UnitBadge(
    name: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the Surface, so size and placement apply to the whole badge.
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.surface,
        shape = MaterialTheme.shapes.extraSmall,
    ) {
        Text(
            text = name,
            modifier = Modifier.padding(
                horizontal = SpacePadding.medium,
                vertical = SpacePadding.small,
            ),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Preview
@Composable
private fun UnitBadgePreview() {
    // The theme takes a lambda so it can pick the colour set from the dark-mode flag.
    AppTheme(drasalioColors = { isDark -> getDrasalioColors(isDark) }) {
        UnitBadge(name = "Astronomical Unit")
    }
}
