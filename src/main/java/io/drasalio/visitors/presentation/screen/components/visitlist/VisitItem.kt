/*
 * Provides the two row types of the paged visit list: a clickable visit row and a spinner row for
 * loading. The visit row formats the start in the device locale's short date-time style and shows
 * the status name in readable form.
 */
package io.drasalio.visitors.presentation.screen.components.visitlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.visitors.presentation.model.VisitInfo
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * One visit of the list: the visitor's name, the visit's start and its status; a tap opens the
 * visit's actions.
 */
@Composable
internal fun VisitItem(item: VisitInfo.Item, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(text = item.name, style = MaterialTheme.typography.bodyLarge)
        // The start line is skipped when item.start is null.
        item.start?.let {
            Text(
                text = it.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The enum name is lowercased with underscores turned into spaces, e.g. IN_PROGRESS
        // becomes "in progress"; this text is not localized.
        Text(text = item.status.name.lowercase().replace('_', ' '), style = MaterialTheme.typography.labelSmall)
    }
}

/** The row shown while the next page of visits loads. */
@Composable
internal fun LoadingItem() {
    // Full width, so the spinner is centred across the row.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
