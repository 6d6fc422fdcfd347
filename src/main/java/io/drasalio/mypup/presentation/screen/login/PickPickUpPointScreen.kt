/*
 * Shows a search field above a paged list of pick-up points so the user can choose one. Each edit
 * of the field goes to PickUpPointViewModel as PickUpPointIntent.OnNewQuery, and the field
 * displays the view model's state.query. The list collects the view model's points flow as lazy
 * paging items, keyed by each point's uid. Item draws one point's name inside a clickable
 * WrapClick.
 */
package io.drasalio.mypup.presentation.screen.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import io.drasalio.android.packages.R
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.util.ScreenAnalytics
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.mypup.domain.model.common.PickUpPoint
import io.drasalio.mypup.presentation.viewmodel.PickUpPointIntent
import io.drasalio.mypup.presentation.viewmodel.PickUpPointViewModel
import io.drasalio.shared.common.presentation.forms.SpaceTextField
import io.drasalio.shared.common.presentation.style.SpacePadding
import org.koin.androidx.compose.koinViewModel

/**
 * The pick-up point picker: a search field whose query the view model pages the matching points
 * for, and the list of those points; a tap on one hands it to [onPointSelected].
 */
@Composable
internal fun PickPickUpPointScreen(
    onPointSelected: (PickUpPoint) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PickUpPointViewModel = koinViewModel(),
) {
    // Tags this screen for analytics as ScreenAnalytics.MY_PUP_PICK_UP_POINT.
    ScreenAnalytics(ScreenAnalytics.MY_PUP_PICK_UP_POINT)
    // points builds a new flow on each read, so it is read once per view model.
    val items = remember(viewModel) { viewModel.points }.collectAsLazyPagingItems()

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(SpacePadding.medium)) {
        // The field is controlled: its text is whatever state.query holds, so typing only shows up
        // once the view model updates that state after OnNewQuery; if the intent is not handled,
        // the text never changes.
        SpaceTextField(
            value = viewModel.state.query,
            onValueChange = { viewModel.onIntent(PickUpPointIntent.OnNewQuery(it)) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = stringResource(R.string.placeholder_search),
            leading = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
        )
        // weight(1f) gives the list the height the search field leaves, so the list scrolls inside
        // the column instead of growing past it.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // There is one slot per paged item, loaded or not. itemKey uses the point's uid so
            // rows keep their identity as pages load. LazyColumn needs these keys to be unique, so
            // two points sharing a uid in one list would break it.
            items(
                count = items.itemCount,
                key = items.itemKey { it.uid },
                contentType = items.itemContentType(PickPickUpPointScreenPickPickUpPointScreenInvokeLambdaLambdaInlinedItemsDefaultClosure5x2x4x3x1),
            ) { index ->
                PickPickUpPointScreenPickPickUpPointScreenInvokeLambdaLambdaInlinedItemsDefaultClosure5x2x4x3x2(items, onPointSelected)(this, index)
            }
        }
    }
}

/** One pick-up point of the list, by its name. */
@Composable
internal fun Item(point: PickUpPoint, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The whole row is the tap target, and the text's vertical medium padding sets how tall that
    // target is.
    WrapClick(onClick = onClick, modifier = modifier) {
        Text(
            text = point.name,
            modifier = Modifier.padding(vertical = SpacePadding.medium),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
