/*
 * Shows a card on the theme's surface color with one title asking the user to vote before poll
 * results appear, plus a light and dark preview of it.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.AppTheme

@Composable
fun PostPollResultsHidden(modifier: Modifier = Modifier) {
    // The caller's modifier goes only on the card; the inner column starts from a fresh Modifier,
    // so outside sizing cannot change the inner padding.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
    ) {
        // The 200dp minimum is applied before the padding, so it includes the 16dp on each side;
        // fillMaxWidth then stretches the column to the card's full width.
        Column(
            modifier = Modifier
                .widthIn(min = 200.dp)
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            Text("Vote to view results", style = MaterialTheme.typography.titleMedium)
        }
    }
}

@PreviewLightDark
@Composable
private fun PollResultsHidden_Preview() {
    // The theme gets a lambda that picks the colors from the dark-theme flag, so each preview mode
    // draws with matching colors.
    AppTheme(drasalioColors = { isDarkTheme -> getDrasalioColors(isDarkTheme) }) {
        Row(modifier = Modifier.padding(16.dp)) {
            PostPollResultsHidden()
        }
    }
}
