/*
 * Builds the space switcher as one column: a title, a search bar, a pull-to-refresh area that
 * holds the paged list, and three text buttons. The search text belongs to the caller and comes
 * back through onSearchQueryChange. Every action is handed up as a callback, so the screen keeps
 * no state of its own. The rows are built by SpaceSelectionWrapContent, which draws each one with
 * SpaceItem and marks the row whose id equals currentSpaceId.
 */
package io.drasalio.core.presentation.spaceswitching

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import io.drasalio.android.core.R
import io.drasalio.core.presentation.compose.components.SpaceSearchBar
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

/**
 * Holds the fixed logo size of a row. The object is private, so despite sharing the composable's
 * name it is only reached from this file.
 */
private object SpaceSelectionScreen {
    val iconSize = 40.dp
}

/**
 * The space switcher: a search over the user's spaces, the list (pull to refresh), and the ways
 * out to add a space, to the settings and to report a problem.
 */
@Composable
fun SpaceSelectionScreen(
    drasaLio: LazyPagingItems<SpaceViewItem>,
    currentSpaceId: String?,
    isLoading: Boolean,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onRefresh: () -> Unit,
    onSettingsClick: () -> Unit,
    onAddSpaceClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onSpaceClick: (SpaceViewItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(SpacePadding.small)) {
        Text(text = stringResource(R.string.label_my_spaces), style = MaterialTheme.typography.titleLarge)
        SpaceSearchBar(searchText = searchQuery, onSearchText = onSearchQueryChange, modifier = Modifier.fillMaxWidth())
        // weight(1f) gives the refresh area whatever height the title, search bar and buttons
        // leave over, so the buttons stay below the list. The spinner follows isLoading alone, so
        // the caller must clear that flag once onRefresh has finished.
        PullToRefreshBox(isRefreshing = isLoading, onRefresh = onRefresh, modifier = Modifier.weight(1f)) {
            SpaceSelectionWrapContent(drasaLio, currentSpaceId, onSpaceClick)
        }
        TextButton(onClick = onAddSpaceClick) { Text(text = stringResource(R.string.button_add_space)) }
        TextButton(onClick = onSettingsClick) { Text(text = stringResource(R.string.title_settings)) }
        TextButton(onClick = onRegisterClick) { Text(text = stringResource(R.string.label_do_you_have_a_problem)) }
    }
}

/** One space of the list; the current one is marked. */
@Composable
internal fun SpaceItem(selected: Boolean, item: SpaceViewItem, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(text = item.name) },
        supportingContent = item.portfolioName?.let { { Text(text = it) } },
        leadingContent = {
            AsyncImage(
                model = if (isSystemInDarkTheme()) item.logoUrlDark else item.logoUrlLight,
                contentDescription = null,
                modifier = Modifier.size(SpaceSelectionScreen.iconSize),
            )
        },
        trailingContent = if (selected) {
            { Icon(imageVector = Icons.Default.Check, contentDescription = null) }
        } else null,
        modifier = Modifier.clickable(onClick = onClick),
    )
}
