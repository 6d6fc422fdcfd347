/*
 * Shows an issue status string as a small coloured label. Three parallel when-mappings turn the
 * status into a label string, a background colour and a text colour. Each mapping is remembered
 * per status, so it only runs again when the status changes. The resource IDs are then resolved
 * into values for the Text. Any status that matches no IssueState constant shows the shared
 * unknown label with transparent background and text colours.
 */
package io.drasalio.ticketing.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import io.drasalio.android.ticketing.R
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun IssueStateTag(
    status: String,
    modifier: Modifier = Modifier
) {
    // Matching is an exact string comparison against the IssueState constants, so the casing must
    // match too.
    val textResId = remember(status) {
        when (status) {
            IssueState.CANCELLED -> R.string.label_ticket_status_cancelled
            IssueState.IN_PROGRESS -> R.string.label_ticket_status_in_progress
            IssueState.NEW -> R.string.label_ticket_status_new
            IssueState.REOPENED -> R.string.label_ticket_status_reopened
            IssueState.RESOLVED -> R.string.label_ticket_status_resolved
            else -> io.drasalio.shared.R.string.label_unknown
        }
    }

    val backgroundColorResId = remember(status) {
        when (status) {
            IssueState.CANCELLED -> io.drasalio.android.core.R.color.colorRed200
            IssueState.IN_PROGRESS -> io.drasalio.android.core.R.color.colorOrange200
            IssueState.NEW -> io.drasalio.android.core.R.color.colorBlue200
            // NEW and REOPENED use the same blue colours here and in the text colours below, so
            // only their labels tell them apart.
            IssueState.REOPENED -> io.drasalio.android.core.R.color.colorBlue200
            IssueState.RESOLVED -> io.drasalio.android.core.R.color.colorGreen200
            else -> android.R.color.transparent
        }
    }

    val textColorResId = remember(status) {
        when (status) {
            IssueState.CANCELLED -> io.drasalio.android.core.R.color.colorRed500
            IssueState.IN_PROGRESS -> io.drasalio.android.core.R.color.colorOrange500
            IssueState.NEW -> io.drasalio.android.core.R.color.colorBlue500
            IssueState.REOPENED -> io.drasalio.android.core.R.color.colorBlue500
            IssueState.RESOLVED -> io.drasalio.android.core.R.color.colorGreen500
            else -> android.R.color.transparent
        }
    }

    // These lookups are composable calls, so they run on each composition outside remember; only
    // the resource IDs are cached.
    val text = stringResource(textResId)
    val textColor = colorResource(textColorResId)
    val backgroundColor = colorResource(backgroundColorResId)

    // Padding comes after background in the chain, so the coloured shape also covers the padded
    // area around the text.
    Text(
        text = text,
        color = textColor,
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = MaterialTheme.shapes.small
            )
            .padding(
                horizontal = SpacePadding.small,
                vertical = SpacePadding.XXSmall
            ),
        style = MaterialTheme.typography.bodyMedium
    )
}
