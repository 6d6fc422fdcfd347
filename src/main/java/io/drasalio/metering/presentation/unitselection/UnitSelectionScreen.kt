/*
 * Renders a tappable list of space units under a title, inside WrapRefresh, which receives
 * isLoading and onReload. UnitSelectionScreen picks between placeholder rows and real rows.
 * UnitItem draws one unit with either its remote image or a tinted fallback icon.
 * UnitItemPlaceholder gives a surface of the same shape that cannot be tapped. A tap goes back to
 * the caller as the tapped SpaceUnit, and the screen holds no state of its own.
 */
package io.drasalio.metering.presentation.unitselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import io.drasalio.android.metering.R
import io.drasalio.core.presentation.compose.components.SpaceScreenTitle
import io.drasalio.core.presentation.compose.utils.PreviewWrapperScreen
import io.drasalio.core.presentation.icon.ChevronRight
import io.drasalio.metering.domain.model.SpaceUnit
import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import kotlinx.collections.immutable.ImmutableList

/**
 * Stateless entry point: the caller owns isLoading and items and handles onReload and onItemClick.
 * The modifier goes to the inner Column, not to WrapRefresh.
 */
@Composable
fun UnitSelectionScreen(
    isLoading: Boolean,
    onReload: () -> Unit,
    items: ImmutableList<SpaceUnit>,
    onItemClick: (SpaceUnit) -> Unit,
    modifier: Modifier = Modifier
) {
    WrapRefresh(
        isLoading = isLoading,
        onRefresh = onReload
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(SpacePadding.midLarge),
            horizontalAlignment = Alignment.Start
        ) {
            SpaceScreenTitle(
                text = stringResource(R.string.title_my_units)
            )
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(SpacePadding.small)
            ) {
                // Placeholders appear only when loading with no data yet. While reloading with
                // existing items, the old rows stay. When not loading and the list is empty, only
                // the title shows.
                if (isLoading && items.isEmpty()) {
                    // Five fixed skeleton rows, a count not tied to how many units will arrive.
                    items(5) {
                        UnitItemPlaceholder()
                    }
                } else {
                    // Keying by unit.id keeps each row's state with its unit across reloads. Ids
                    // must be unique in the list, because LazyColumn rejects duplicate keys.
                    items(items = items, key = { unit -> unit.id }) { item ->
                        UnitItem(onClick = { onItemClick(item) }, item = item)
                    }
                }
            }
        }
    }
}

/**
 * One row holds an image or fallback icon, two one-line texts and a trailing chevron, inside a
 * Surface that calls onClick when tapped.
 */
@Composable
private fun UnitItem(
    onClick: () -> Unit,
    item: SpaceUnit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = SpacePadding.medium,
                vertical = SpacePadding.midSmall
            ),
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The local copy lets the null check smart-cast imageUrl to a non-null value for
            // AsyncImage.
            val imgUrl = item.imageUrl
            if (imgUrl != null) {
                AsyncImage(
                    model = imgUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(UnitScreenTokens.iconSize)
                        .clip(MaterialTheme.shapes.medium),
                    contentScale = ContentScale.Crop
                )
            } else {
                // With no URL, this box takes the same size and clipped shape as the image, so
                // rows line up whether or not a unit has a picture.
                Box(
                    modifier = Modifier
                        .size(UnitScreenTokens.iconSize)
                        .clip(MaterialTheme.shapes.medium)
                        .background(MaterialTheme.colorScheme.primary),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_unit),
                        contentDescription = null,
                        modifier = Modifier
                            .size(UnitScreenTokens.iconSize / 2),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = item.description,
                    color = MaterialTheme.space.secondaryText,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null
            )
        }
    }
}

@Composable
private fun UnitItemPlaceholder(
    modifier: Modifier = Modifier,
) {
    // Same shape and colour as UnitItem but with no onClick, so placeholder rows do nothing when
    // tapped.
    Surface(
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        modifier = modifier
    ) {
        UnitItemPlaceholderContent()
    }
}

/**
 * Preview that renders UnitSelectionScreenPreviewContent inside PreviewWrapperScreen.
 */
@Preview
@Composable
private fun UnitSelectionScreenPreview() {
    PreviewWrapperScreen {
        UnitSelectionScreenPreviewContent()
    }
}

/**
 * Preview that renders UnitSelectionScreenPlaceholderPreviewContent inside PreviewWrapperScreen.
 */
@Preview
@Composable
private fun UnitSelectionScreenPlaceholderPreview() {
    PreviewWrapperScreen {
        UnitSelectionScreenPlaceholderPreviewContent()
    }
}
