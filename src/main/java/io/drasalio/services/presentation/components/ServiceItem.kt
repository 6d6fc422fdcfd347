/*
 * Draws one tappable service tile: a card with a cover image and up to three overlays, then a
 * one-line title and an optional category line. Everything shown comes from the ServiceViewItem
 * argument. The caller fixes the cover size and handles taps through onItemClick, so the
 * composable keeps no state of its own. The overlays share one Box, so each later overlay draws on
 * top of the image and of any earlier overlay.
 */
package io.drasalio.services.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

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

@Composable
fun ServiceItem(
    serviceViewItem: ServiceViewItem,
    onItemClick: () -> Unit,
    coverHeight: Dp,
    coverWidth: Dp,
    modifier: Modifier = Modifier,
) {
    // Clip comes before clickable, so the press ripple stays inside the small rounded shape.
    // Padding comes after clickable, so the padded margin still reacts to taps.
    // width(IntrinsicSize.Min) sizes the column to its narrowest content, which is the fixed-width
    // cover. The title and category then fill that width and ellipsize instead of stretching the
    // tile.
    Column(
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .clickable { onItemClick.invoke() }
            .padding(
                start = SpacePadding.XXSmall,
                top = 0.dp,
                end = SpacePadding.XXSmall,
                bottom = SpacePadding.Small,
            )
            .width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The card gives the cover the medium rounded shape and a small elevation, on the theme
        // background color.
        Card(
            modifier = Modifier.padding(SpacePadding.XXSmall),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = SpaceElevation.small,
            ),
        ) {
            // The Box stacks the image and the overlays, and each overlay picks its own corner
            // with align.
            Box(modifier = Modifier.fillMaxWidth()) {
                // Crop scales the image until it covers the whole coverWidth by coverHeight area
                // and cuts off what sticks out, so every tile's cover keeps the same size. A null
                // contentDescription means accessibility services skip the image.
                AsyncImage(
                    model = serviceViewItem.coverUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .height(coverHeight)
                        .width(coverWidth),
                    contentScale = ContentScale.Crop,
                )

                // Only an item whose serviceName equals "benefits" exactly, with case counted,
                // gets the promo text centred on the cover. No other item ever shows
                // benefitsPromoText.
                if (serviceViewItem.serviceName == "benefits") {
                    // The promo text is uppercased and drawn in white, whatever the theme colors
                    // are.
                    Text(
                        text = serviceViewItem.benefitsPromoText.uppercase(),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(SpacePadding.XXSmall),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                // This badge appears only when occupancy is non-null. Its label and its background
                // color both come from resource ids looked up from the occupancy value. The first
                // padding moves the badge away from the bottom-end corner, because it comes before
                // background. The second padding is the inner space around the text.
                serviceViewItem.occupancy?.let { occupancy ->
                    Text(
                        text = stringResource(occupancy.getLabelTextId()),
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                end = SpacePadding.Small,
                                bottom = SpacePadding.Small,
                            )
                            .background(
                                color = colorResource(occupancy.getBackgroundId()),
                                shape = SpaceShapes.appShapes.small,
                            )
                            .padding(
                                horizontal = SpacePadding.Small,
                                vertical = SpacePadding.XXSmall,
                            ),
                        color = colorResource(R.color.color_imas_text),
                        style = MaterialTheme.typography.titleSmall,
                    )
                }

                // The exclusive badge uses the same padding, background, padding pattern as the
                // occupancy badge, but in the top-end corner. The border uses the same medium
                // shape as the background, so the primary-colored outline follows the rounded
                // corners.
                if (serviceViewItem.isExclusive) {
                    Text(
                        text = stringResource(ServicesR.string.title_exclusive),
                        modifier = Modifier
                            .padding(
                                top = SpacePadding.XXSmall,
                                end = SpacePadding.XXSmall,
                            )
                            .background(
                                MaterialTheme.colorScheme.background,
                                SpaceShapes.appShapes.medium,
                            )
                            .border(
                                SpaceBorder.small,
                                MaterialTheme.colorScheme.primary,
                                SpaceShapes.appShapes.medium,
                            )
                            .padding(
                                horizontal = SpacePadding.Small,
                                vertical = SpacePadding.XXSmall,
                            )
                            .align(Alignment.TopEnd),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        Spacer(Modifier.height(SpacePadding.Small))

        // The title always takes exactly one line, and longer titles end in an ellipsis.
        // fillMaxWidth here means the column width, which the cover sets.
        Text(
            text = serviceViewItem.serviceTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = SpacePadding.Tiny,
                    end = SpacePadding.Small,
                ),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )

        // This spacer is always drawn. An item with no category therefore still ends with this gap
        // above the column's bottom padding.
        Spacer(Modifier.height(SpacePadding.Small))

        // An empty categoryName drops the whole line, so no blank row is drawn.
        if (serviceViewItem.categoryName.isNotEmpty()) {
            Text(
                text = serviceViewItem.categoryName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = SpacePadding.Tiny,
                        end = SpacePadding.Small,
                    ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
