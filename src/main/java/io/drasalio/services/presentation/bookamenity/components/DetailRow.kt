/*
 * Lays out a full-width row with a title on the left and a right-aligned value, both aligned to
 * the top.
 */
package io.drasalio.services.presentation.bookamenity.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
fun DetailRow(
    titleText: String,
    valueText: String,
    modifier: Modifier = Modifier.Companion
) = Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
    // Weight 1 gives the title all the width the unweighted value leaves, so a long title wraps
    // rather than crowding out the value.
    Text(titleText, Modifier.weight(1F))
    Text(
        valueText,
        textAlign = TextAlign.Right,
        style = MaterialTheme.typography.labelMedium
    )
}
