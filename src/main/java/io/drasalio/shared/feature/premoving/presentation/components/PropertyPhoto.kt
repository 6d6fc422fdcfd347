/*
 * Shows a property's header photo with its address laid over it in white at the bottom-left. A Box
 * stacks three layers in order. The first is the image, loaded asynchronously by Coil and cropped
 * to a 16:9 frame. The second is a gradient sized to the Box. The third is the address row, drawn
 * last so it sits on top.
 */
package io.drasalio.shared.feature.premoving.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import coil3.compose.AsyncImage

import dev.icerock.moko.resources.compose.painterResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
public fun PropertyPhoto(
    name: String,
    headerImageUrl: String,
    address: String,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // The Box sets no height of its own, so this 16:9 aspect ratio decides it. For example, at
        // 360dp wide the photo and the Box are both 202.5dp tall. Crop fills that frame and cuts
        // off whatever overflows. The name serves as the image's content description.
        AsyncImage(
            model = headerImageUrl,
            contentDescription = name,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(MaterialTheme.shapes.large),
            contentScale = ContentScale.Crop,
        )

        // Gradient scrim over the photo
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(MaterialTheme.shapes.large)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.8f),
                        ),
                    ),
                ),
        )

        // BottomStart places this row over the dark end of the gradient, which fades from
        // transparent at the top to 80% black at the bottom. That dark background keeps the white
        // icon and text readable.
        Row(
            modifier = Modifier
                .padding(SpacePadding.medium)
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon and the text both use fixed white rather than theme colors, so they stay
            // legible on the dark scrim in any theme.
            Icon(
                painter = painterResource(MR.images.map_pin),
                contentDescription = address,
                tint = Color.White,
            )
            Text(
                text = address,
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
