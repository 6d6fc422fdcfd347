package io.drasalio.ticketing.presentation.issuesList

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import io.drasalio.core.presentation.paging.items
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.domain.model.Issue

// Placeholder entries (not yet loaded) render nothing.
internal fun LazyListScope.IssuesListItemContent(
    items: LazyPagingItems<Issue>,
    onIntent: (IssuesListIntent) -> Unit,
) = items(items) { item ->
    item?.let { issue ->
        IssueItem(
            issue = issue,
            onClick = { onIntent(IssuesListIntent.OnIssuePressed(issue)) },
            modifier = Modifier.padding(horizontal = SpacePadding.small),
        )
    }
}
