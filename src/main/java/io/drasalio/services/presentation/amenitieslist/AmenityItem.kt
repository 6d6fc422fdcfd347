/*
 * Renders one amenity as a clickable list entry: a card holding a 16:9 cover image and a
 * horizontally scrolling row of time ranges, followed by a title line with an optional category
 * and a price badge. Everything shown is read from the AmenityWithTimelines passed in, and no
 * state is kept between recompositions. The whole entry reports taps through a single callback.
 * Paid amenities get a money icon on a green square, while free ones get a green pill with a
 * localized label.
 */
package io.drasalio.services.presentation.amenitieslist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.services.R
import io.drasalio.core.extensions.EMPTY
import io.drasalio.shared.common.presentation.style.SpaceColors
import io.drasalio.shared.common.presentation.style.SpaceElevation
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize
import io.drasalio.shared.common.presentation.style.space

/**
 * The caller's modifier is applied first, so its placement rules wrap the fixed width, clip, click
 * and padding added below.
 */
@Composable
fun AmenityItem(
    item: AmenityWithTimelines,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping comes before clickable so the ripple stays inside the small shape. Padding comes
    // after clickable, so the padded margin is still part of the touch target.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.small)
            .clickable(onClick = onItemClick)
            .padding(horizontal = SpacePadding.XXSmall, vertical = SpacePadding.Small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.background),
            elevation = CardDefaults.cardElevation(
                defaultElevation = SpaceElevation.small,
            ),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The height comes from the width: a 320dp wide card gives a 180dp tall image.
                // Crop fills that box and cuts off any overflow. A null contentDescription means
                // screen readers skip the image.
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    model = item.amenity.coverUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
                // Each timeline becomes one "start - end" label, and an empty timelines list
                // renders no labels. LazyRow only composes the visible entries, so a long schedule
                // scrolls sideways instead of widening the card.
                LazyRow(content = {
                    items(item.timelines) { timeline ->
                        Text(
                            modifier = Modifier.padding(
                                horizontal = SpacePadding.Small,
                                vertical = SpacePadding.Small
                            ),
                            text = "${timeline.timeStart} - ${timeline.timeEnd}",
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.space.secondaryText
                        )
                    }
                })
            }
        }
        // Separates the card from the title row beneath it.
        Spacer(modifier = Modifier.height(SpacePadding.Small))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.padding(end = SpacePadding.Small),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.amenity.amenityTitle,
                    style = MaterialTheme.typography.headlineMedium,
                )
                // The category text and its spacer are skipped together when categoryName equals
                // String.EMPTY, so no gap is left under the title.
                if (item.amenity.categoryName != String.EMPTY) {
                    Spacer(modifier = Modifier.height(SpacePadding.Small))
                    Text(
                        text = item.amenity.categoryName,
                        color = MaterialTheme.space.secondaryText,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // The weighted spacer takes all leftover width, which keeps the badge at the right
            // edge even when the title is short. The text column's end padding keeps long titles
            // from touching the badge.
            Spacer(modifier = Modifier.weight(1f))
            // Only one of the two badges is drawn. Color.Unspecified leaves the money drawable in
            // its own colors instead of tinting it.
            if (item.amenity.isPaid) {
                Icon(
                    modifier = Modifier
                        .size(SpaceSize.smallIconAreaSize)
                        .background(
                            color = SpaceColors.colorGreenProgress,
                            shape = MaterialTheme.shapes.extraSmall,
                        ),
                    painter = painterResource(id = CoreR.drawable.ic_money),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            } else {
                // The background is set before the padding, so the green pill covers the padded
                // area around the label.
                Text(
                    modifier = Modifier
                        .background(
                            color = colorResource(CoreR.color.colorGreen500),
                            shape = MaterialTheme.shapes.small
                        )
                        .padding(
                            horizontal = SpacePadding.Large,
                            vertical = SpacePadding.XXSmall
                        ),
                    text = stringResource(R.string.title_free),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
