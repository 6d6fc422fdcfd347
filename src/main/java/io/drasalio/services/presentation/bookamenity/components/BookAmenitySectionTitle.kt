/*
 * Draws a section heading in upper case, using the theme's bodyLarge typography and secondaryText
 * colour.
 */
package io.drasalio.services.presentation.bookamenity.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.style.space

@Composable
fun BookAmenitySectionTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is chained onto the caller's modifier, so the title always spans the full width
    // of its parent, whatever the caller passes.
    Text(
        text = text.uppercase(),
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.space.secondaryText,
        modifier = modifier.fillMaxWidth()
    )
}
