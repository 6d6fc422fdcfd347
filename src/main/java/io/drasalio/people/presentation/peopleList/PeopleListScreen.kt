/*
 * Builds the people list screen without holding any state of its own: every shown value comes in
 * as a parameter, and every user action goes back out through a callback. WrapRefresh wraps a
 * column made of a search bar, an optional create-group row, a header and a lazy list of people.
 * GroupItem supplies the create-group row.
 */
package io.drasalio.people.presentation.peopleList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import io.drasalio.android.core.R as CoreR
import io.drasalio.android.people.R
import io.drasalio.core.presentation.compose.components.SpaceSearchBar
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.core.presentation.icon.Group
import io.drasalio.people.presentation.components.PersonItem
import io.drasalio.people.presentation.components.PersonItemChevron
import io.drasalio.people.presentation.components.PersonLikeItem
import io.drasalio.people.presentation.model.PersonListUIItem
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.ImmutableList

/**
 * The query is shown as given and each edit is only forwarded to onQuery, so the caller must feed
 * the new text back in.
 */
@Composable
fun PeopleListScreen(
    isRefreshing: Boolean,
    onReload: () -> Unit,

    isCreateGroupEnabled: Boolean,
    onCreateGroup: () -> Unit,

    peopleList: ImmutableList<PersonListUIItem>,
    onPersonClick: (item: PersonListUIItem) -> Unit,

    query: String,
    onQuery: (buffer: String) -> Unit,

    modifier: Modifier = Modifier,
) = WrapRefresh(isRefreshing, onReload) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
        horizontalAlignment = Alignment.Start,
    ) {
        SpaceSearchBar(
            searchText = query,
            onSearchText = onQuery,
            modifier = Modifier.fillMaxWidth(),
        )

        // This adds to the spacedBy gap, so the search bar sits two small paddings above the next
        // child.
        Spacer(Modifier.height(SpacePadding.small))

        if (isCreateGroupEnabled) {
            // Taps on this row go to onCreateGroup through WrapClick, and the row is left out
            // entirely when the flag is false.
            WrapClick(onClick = onCreateGroup) { GroupItem() }
        }
        SpaceHeader(text = stringResource(CoreR.string.label_people))

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The empty-state text sits inside a single list item so it scrolls with the list;
            // when people exist, this item still exists but draws nothing.
            item {
                if (peopleList.isEmpty()) {
                    Text(
                        text = stringResource(CoreR.string.error_no_items),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // Rows are keyed by id, so ids must be unique, because duplicate keys make LazyColumn
            // throw.
            items(
                peopleList,
                key = { it.id },
            ) { item ->
                PersonItemChevron(item = item, onClick = { onPersonClick(item) })
            }
        }
    }
}

/**
 * The trailing lambda passed to PersonLikeItem is empty, so this row reacts to taps only through a
 * wrapper such as the WrapClick above.
 */
@Composable
internal fun GroupItem(modifier: Modifier = Modifier) = PersonLikeItem(
    icon = Icons.Outlined.Group,
    title = stringResource(R.string.label_create_group),
    modifier = modifier,
) {}
