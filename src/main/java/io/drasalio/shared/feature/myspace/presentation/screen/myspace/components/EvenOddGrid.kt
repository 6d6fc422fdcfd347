/*
 * Shows a list of MySpaceAction items as a grid of tappable cards, two per row, or a single column
 * when there is exactly one action. EvenOddGrid works out a fixed grid height from the row count
 * so the grid never has to scroll, and gives every card a primary-coloured ripple. Each action is
 * drawn by GridButton, and a tap is passed to onIntent as MySpaceIntent.Action. GridButton stacks
 * the title and an optional label at the top and places the action's icon at the bottom end; the
 * icon comes either from a URL or from a bundled resource.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil3.compose.AsyncImage
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceAction
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.getString
import kotlin.math.ceil

@Composable
fun EvenOddGrid(
    actions: List<MySpaceAction>,
    onIntent: (MySpaceIntent) -> Unit,
    modifier: Modifier = Modifier,
    actionHeight: Dp = 150.dp,
    verticalItemSpacing: Dp = SpacePadding.small,
    horizontalItemSpacing: Dp = SpacePadding.small,
) {
    // Rows are half the action count, rounded up, so an odd last action sits alone in its row: 5
    // actions give ceil(2.5) = 3 rows, and 1 action gives 1 row.
    val numberOfRows = ceil(actions.size.toDouble() / 2)
    // The ripple colour set here applies to every GridButton composed inside, so each card's press
    // feedback uses the theme's primary colour.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = MaterialTheme.colorScheme.primary),
    ) {
        // Height is rows times actionHeight plus one vertical gap between each pair of rows. For
        // example, 3 rows at the default 150.dp take 450.dp plus two verticalItemSpacing gaps,
        // which matches the height each GridButton is given.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(count = if (actions.size == 1) 1 else 2),
            // The grid is sized to fit all rows, so it never scrolls itself
            modifier = modifier
                .height(
                    height = numberOfRows.toFloat() * actionHeight +
                        (numberOfRows - 1).toFloat() * verticalItemSpacing,
                ),
            verticalItemSpacing = verticalItemSpacing,
            horizontalArrangement = Arrangement.spacedBy(horizontalItemSpacing),
            userScrollEnabled = false,
        ) {
            // Keys are list positions, so they are unique but follow the slot rather than the
            // action: if the list is reordered, a key then refers to a different action.
            itemsIndexed(
                items = actions,
                key = { index, _ -> index },
            ) { _, action ->
                GridButton(
                    action = action,
                    onClick = {
                        onIntent(MySpaceIntent.Action(action = action))
                    },
                    modifier = Modifier.height(actionHeight),
                )
            }
        }
    }
}

@Composable
internal fun GridButton(
    action: MySpaceAction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Content padding is zero, so the inner Column's medium padding alone sets the space around
    // the card's content. The surface container colour keeps the card distinct from the
    // onBackground title text.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
        contentPadding = PaddingValues(SpacePadding.none),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacePadding.medium),
        ) {
            // Title and label are grouped here so the weighted spacer below treats them as a
            // single block above the icon.
            Column {
                Text(
                    text = action.title.getString(),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.headlineMedium,
                )
                // The label and the tiny spacer before it are composed only when actionLabel is
                // non-null, so a card without a label has no extra gap under its title.
                action.actionLabel?.let { descriptionResource ->
                    Spacer(modifier = Modifier.height(SpacePadding.tiny))
                    Text(
                        text = stringResource(resource = descriptionResource),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // This spacer takes whatever height the Column has left after its other children,
            // which pushes the icon toward the card's bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            // Both branches draw the icon at the same size and align it to the end. A remote icon
            // is loaded by Coil from its url and keeps its own colours, while a resource icon is
            // tinted primary. Neither has a content description.
            when (val icon = action.icon) {
                is MySpaceAction.Icon.Remote -> {
                    AsyncImage(
                        model = icon.url,
                        contentDescription = null,
                        modifier = Modifier
                            .size(SpaceSize.largeIconAreaSize)
                            .align(alignment = Alignment.End),
                        contentScale = ContentScale.Fit,
                    )
                }

                is MySpaceAction.Icon.Resource -> {
                    Icon(
                        painter = painterResource(icon.resource),
                        contentDescription = null,
                        modifier = Modifier
                            .size(SpaceSize.largeIconAreaSize)
                            .align(alignment = Alignment.End),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}
