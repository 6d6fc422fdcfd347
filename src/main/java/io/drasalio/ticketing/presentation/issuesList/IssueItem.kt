/*
 * Draws one issue as a clickable card and supplies the slot that the issues list uses for each
 * paged index. itemContent reads the issue at the index from LazyPagingItems, which also prompts
 * paging to load near that index, and builds IssueItem with a click that sends OnIssuePressed
 * carrying that issue.
 */
package io.drasalio.ticketing.presentation.issuesList

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import io.drasalio.android.ticketing.R
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.domain.model.Issue
import io.drasalio.ticketing.presentation.components.IssueCategoryTag
import io.drasalio.ticketing.presentation.components.IssueStateTag

/**
 * One reported issue of the list: its number and date, subject, state and category, and the
 * rating once it has one; a tap opens it.
 */
@Composable
internal fun IssueItem(
    issue: Issue,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before clickable, so padding passed by the caller sits outside
    // the tappable area, while the rest of the card reacts to a tap.
    Card(modifier = modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(
            modifier = Modifier.padding(SpacePadding.medium),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.XXSmall),
        ) {
            // Number and date are joined by two spaces, e.g. the number template filled with 7,
            // then two spaces, then the date text.
            Text(
                text = stringResource(R.string.template_ticket_number, issue.number.toString()) + "  " + issue.date,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(text = issue.subject, style = MaterialTheme.typography.titleMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(SpacePadding.small)) {
                IssueStateTag(status = issue.status)
                // No category tag is drawn for an issue without a category.
                issue.category?.let { IssueCategoryTag(issueCategory = it) }
            }
            // The rating is turned into text with toString before it fills the template, e.g. 4
            // goes in as "4".
            issue.rating?.let {
                Text(
                    text = stringResource(R.string.template_ticket_rating, it.toString()),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * The list's item slot for the issue at an index; an index whose page is not loaded yet shows
 * nothing.
 */
internal fun LazyPagingItems<Issue>.itemContent(
    onIntent: (IssuesListIntent) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    this@itemContent[index]?.let { issue ->
        IssueItem(
            issue = issue,
            onClick = { onIntent(IssuesListIntent.OnIssuePressed(issue)) },
            modifier = Modifier.padding(horizontal = SpacePadding.small),
        )
    }
}
