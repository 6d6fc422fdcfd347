/*
 * Draws a flat, full-width card for the delivery-address prompt. A left column shows a small
 * caption, a large headline and a black "view detail" pill, and a square package picture sits at
 * the right edge. Only the pill is tappable, and it calls onViewDetailClick. The card is sized to
 * its minimum intrinsic height, so the column and the square picture share one bounded row height.
 * One remembered interaction source feeds both the click handler and the platform click effect.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.platformSpecificClickEffect
import io.drasalio.shared.common.presentation.style.SpaceElevation
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize

/**
 * A fixed container color that does not come from the MaterialTheme color scheme, so the
 * background stays the same whatever theme is active.
 */
private val cardBackgroundColor = Color(0xFFF5E6DA)

private val deliveryCardInsidePadding = 20.dp
private val chevronSize = 14.dp

@Composable
fun DeliveryAddressCard(
    onViewDetailClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same source survives recomposition. The clickable and
    // platformSpecificClickEffect both read it, so every press on the pill reaches both.
    val interactionSource = remember { MutableInteractionSource() }
    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = SpaceElevation.none
    )
    val cardColors = CardDefaults.cardColors(containerColor = cardBackgroundColor)
    val cardShape = MaterialTheme.shapes.large

    // Setting height to IntrinsicSize.Min gives the card a bounded height equal to its content's
    // minimum intrinsic height. Without it, the column's fillMaxHeight and weight spacer could
    // stretch to whatever maximum height the parent allows.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = cardShape,
        colors = cardColors,
        elevation = cardElevation
    ) {
        Row(
            modifier = Modifier.padding(deliveryCardInsidePadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The column fills the row height and arranges from the top, so the caption and
            // headline stay at the top. The weight spacer further down then pushes the pill to the
            // bottom.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(MR.strings.how_to_use),
                    color = Color.DarkGray,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(SpacePadding.XXSmall))
                Text(
                    text = stringResource(MR.strings.delivery_address),
                    color = Color.Black,
                    style = MaterialTheme.typography.headlineLarge
                )
                // The weighted spacer takes any height left over in the column. The fixed Large
                // spacer after it keeps a minimum gap above the pill even when nothing is left
                // over.
                Spacer(Modifier.weight(1f))
                Spacer(modifier = Modifier.height(SpacePadding.Large))
                val buttonShape = MaterialTheme.shapes.medium
                // Modifier order matters here. Clip comes before background and clickable, so the
                // black fill and the press indication stay inside the rounded shape. Padding comes
                // last, so the padded area is part of the tap target. The end padding is MidSmall
                // instead of Medium, trimming the space after the chevron.
                Box(
                    modifier = Modifier
                        .heightIn(min = SpaceSize.smallButtonHeight)
                        .clip(buttonShape)
                        .background(Color.Black)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = LocalIndication.current,
                            onClick = onViewDetailClick
                        )
                        .platformSpecificClickEffect(interactionSource)
                        .padding(
                            start = SpacePadding.Medium,
                            top = SpacePadding.Tiny,
                            end = SpacePadding.MidSmall,
                            bottom = SpacePadding.Tiny
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(MR.strings.view_detail),
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall
                        )
                        Spacer(Modifier.width(SpacePadding.Small))
                        // The chevron has a null content description because it is decorative. The
                        // text beside it carries the meaning.
                        Icon(
                            painter = painterResource(MR.images.chevron_right),
                            contentDescription = null,
                            modifier = Modifier.size(chevronSize),
                            tint = Color.White
                        )
                    }
                }
            }
            // The fixed gap keeps the column and picture apart. The weighted spacer then takes the
            // remaining width, pushing the picture to the row's end.
            Spacer(modifier = Modifier.width(SpacePadding.Medium))
            Spacer(modifier = Modifier.weight(1f))
            // aspectRatio(1f) makes the picture's width follow the row height, giving a white
            // rounded square with the illustration inset by Medium padding.
            Image(
                painter = painterResource(MR.images.image_package),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1f)
                    .background(Color.White, shape = MaterialTheme.shapes.large)
                    .padding(SpacePadding.Medium)
            )
        }
    }
}
