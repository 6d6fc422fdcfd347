/*
 * Shows a scrollable list of service cards under a top app bar, each with a cover image, optional
 * occupancy and exclusive badges, a title and a description that can be expanded. CommonListScreen
 * reads the title and actions from state and passes onIntent to the navigation icon and to every
 * row. The LazyColumn builds one row per entry of state.items, using closure objects made from
 * that list and onIntent. CommonListItem holds two remembered flags that drive each other: the
 * text layout result sets hasOverflow, which decides whether the toggle button appears, and the
 * toggle flips expanded, which changes maxLines and causes a new layout.
 */
package io.drasalio.services.presentation.list

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import coil.compose.AsyncImage

import io.drasalio.android.core.R
import io.drasalio.android.services.R as ServicesR
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.services.util.getBackgroundId
import io.drasalio.services.util.getLabelTextId
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpaceElevation
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceShapes
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar

/**
 * Lines shown while collapsed; when expanded, the same number decides whether the text is long
 * enough to keep the toggle button.
 */
private const val COLLAPSED_LINE_COUNT = 2

/**
 * The snackbar slot defaults to an empty composable, so callers that show no snackbars can leave
 * it out.
 */
@Composable
fun CommonListScreen(
    state: CommonListState,
    onIntent: (CommonListIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The scaffold's content padding is applied first so the list starts below the top bar, and
    // the horizontal padding is added inside it.
    Scaffold(
        topBar = {
            SpaceTopAppBar(
                title = { CommonListScreenCommonListScreenClosure1x1(state)() },
                navigationIcon = { CommonListScreenCommonListScreenClosure1x2(onIntent)() },
                actions = { CommonListScreenCommonListScreenClosure1x3(state)(this) },
            )
        },
        snackbarHost = snackbarHost
    ) {
        // Rows are separated by midSmall spacing, so no row needs vertical padding of its own for
        // separation.
        LazyColumn(
            modifier = Modifier
                .padding(it)
                .padding(horizontal = SpacePadding.midSmall),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
        ) {
            // The same list snapshot gives the item count and is handed to the row closures, so
            // every index passed to a row lies within 0 until size.
            val serviceItems = state.items
            // One row per service item, without keys
            items(
                serviceItems.size,
                null,
                CommonListScreenCommonListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x2x3(
                    CommonListScreenCommonListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x2x1,
                    serviceItems
                ),
                { index ->
                    CommonListScreenCommonListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x2x4(
                        serviceItems,
                        onIntent
                    )(this, index)
                },
            )
        }
    }
}

/**
 * Clip comes before clickable so the ripple keeps the rounded shape. Padding comes after
 * clickable, so the padded area also reacts to taps.
 */
@Composable
internal fun CommonListItem(
    item: ServiceViewItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both flags live only while the row is composed, so a row that scrolls out of the lazy list
    // and back starts collapsed again.
    var expanded by remember { mutableStateOf(false) }
    var hasOverflow by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .clip(SpaceShapes.appShapes.small)
            .clickable { onClick() }
            .padding(horizontal = SpacePadding.XXSmall, vertical = SpacePadding.small)
    ) {
        Card(
            shape = SpaceShapes.appShapes.medium,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
            elevation = CardDefaults.cardElevation(defaultElevation = SpaceElevation.small)
        ) {
            Box {
                // The image fills the width at a fixed 16:9 ratio and is cropped to fit. A null
                // content description marks it as decorative.
                AsyncImage(
                    model = item.coverUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    contentScale = ContentScale.Crop
                )

                // The badge is drawn only for a non-null occupancy, which supplies both its label
                // text and its background colour. The padding before background sets the gap from
                // the corner, and the padding after it is the inner padding.
                item.occupancy?.let {
                    Text(
                        text = stringResource(it.getLabelTextId()),
                        modifier = Modifier
                            .padding(
                                end = SpacePadding.small,
                                bottom = SpacePadding.small
                            )
                            .background(
                                color = colorResource(it.getBackgroundId()),
                                shape = SpaceShapes.appShapes.small
                            )
                            .padding(
                                horizontal = SpacePadding.small,
                                vertical = SpacePadding.XXSmall,
                            )
                            .align(Alignment.BottomEnd),
                        color = colorResource(R.color.color_imas_text),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // takeIf turns false into null, so the exclusive badge is drawn only when
                // isExclusive is true. It sits in the top-end corner, away from the occupancy
                // badge.
                item.isExclusive.takeIf { it }?.let {
                    Text(
                        text = stringResource(ServicesR.string.title_exclusive),
                        modifier = Modifier
                            .padding(
                                top = SpacePadding.XXSmall,
                                end = SpacePadding.XXSmall,
                            )
                            .background(
                                MaterialTheme.colorScheme.background,
                                SpaceShapes.appShapes.medium
                            )
                            .border(
                                    width = SpaceBorder.small,
                                    color = MaterialTheme.colorScheme.primary,
                                    shape = SpaceShapes.appShapes.medium
                            )
                            .padding(
                                horizontal = SpacePadding.small,
                                vertical = SpacePadding.XXSmall,
                            )
                            .align(Alignment.TopEnd),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }

        Text(
            text = item.serviceTitle,
            modifier = Modifier.padding(
                top = SpacePadding.small,
                end = SpacePadding.small
            ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineMedium,
        )

        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) gives the text all the width the button leaves free, so the chevron keeps
            // its size beside long descriptions.
            Text(
                text = item.serviceDescription,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = SpacePadding.midSmall),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINE_COUNT,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = {
                    hasOverflow = if (expanded) {
                        // With no line limit the text never overflows its height, so the line
                        // count is used: 5 lines gives 5 > 2 and keeps the button, while 2 lines
                        // hides it.
                        it.lineCount > COLLAPSED_LINE_COUNT
                    } else {
                        // While collapsed, a 3-line description is cut at 2 lines, so
                        // didOverflowHeight is true and the button is shown.
                        it.didOverflowHeight
                    }
                },
                style = MaterialTheme.typography.bodyLarge,
            )

            // hasOverflow is only set by the layout callback, so the button shows up on the
            // recomposition after the first layout and not on the first frame.
            if (hasOverflow) {
                IconButton(
                    onClick = { expanded = !expanded }
                ) {
                    // The angle animates between 0 and 180 degrees, so the down chevron points up
                    // while expanded. Its state exists only while the button is shown.
                    val rotation: Float by animateFloatAsState(
                        targetValue = if (expanded) 180f else 0f,
                        label = "rotationAnimate"
                    )
                    // The content description follows expanded, so accessibility services announce
                    // the action that a tap will perform.
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_down),
                        contentDescription = stringResource(
                            if (expanded) {
                                R.string.content_description_collapse
                            } else {
                                R.string.content_description_expand
                            }
                        ),
                        modifier = Modifier.rotate(rotation),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}
