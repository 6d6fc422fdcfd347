/*
 * Renders a searchable, selectable list of people, with all state held by the caller. The caller
 * passes in the query, the list and the selected ids. This screen reports changes only through
 * onQuery, onPersonClick and onReload. Nothing is filtered or toggled locally, so the caller must
 * apply each change and recompose.
 */
package io.drasalio.people.presentation.peopleSelection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import io.drasalio.android.core.R
import io.drasalio.core.presentation.compose.components.SpaceSearchBar
import io.drasalio.people.presentation.components.PersonItemSelectable
import io.drasalio.people.presentation.model.PersonListUIItem
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

@Composable
fun PeopleSelectionScreen(
    isRefreshing: Boolean,
    onReload: () -> Unit,
    peopleList: ImmutableList<PersonListUIItem>,
    selectedIds: ImmutableSet<String>,
    onPersonClick: (item: PersonListUIItem) -> Unit,
    query: String,
    onQuery: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    WrapRefresh(
        isRefreshing = isRefreshing,
        onReload = onReload,
    ) {
        // The caller's modifier is applied to this Column, not to WrapRefresh, so size constraints
        // from outside reach the column inside the refresh wrapper.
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
            // The column's spacedBy gap also falls on each side of this Spacer, so the search bar
            // and the header end up three times SpacePadding.small apart.
            Spacer(modifier = Modifier.height(SpacePadding.small))
            SpaceHeader(stringResource(R.string.label_people))

            LazyColumn(Modifier.fillMaxSize()) {
                // This item is always emitted but only draws text when peopleList is empty. The
                // message scrolls inside the list, while the header stays fixed above it.
                item {
                    if (peopleList.isEmpty()) {
                        Text(
                            text = stringResource(R.string.error_no_items),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // Rows are keyed by id, so each id in peopleList must be unique, because
                // LazyColumn rejects duplicate keys.
                items(
                    items = peopleList,
                    key = { it.id },
                ) { item ->
                    PersonItemSelectable(
                        item = item,
                        onSelect = { onPersonClick(item) },
                        isSelected = selectedIds.contains(item.id),
                    )
                }
            }
        }
    }
}
