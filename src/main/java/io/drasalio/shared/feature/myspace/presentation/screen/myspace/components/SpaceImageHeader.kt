/*
 * Shows a space's header image with an "about space" chip laid over its bottom-end corner. The
 * image is loaded asynchronously from mySpace.header, cropped to a fixed height and full width.
 * Both the image and the chip send the same OnSpaceDetailsClick intent through onIntent, so the
 * caller handles a tap on either one the same way.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent

private val InfoIconSize = 20.dp
/**
 * Public, unlike InfoIconSize, so code outside this file can read it.
 */
val SpaceImageHeaderHeight = 192.dp

@Composable
fun SpaceImageHeader(
    mySpace: SpaceViewItem,
    onIntent: (MySpaceIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box draws later children above earlier ones, so the chip sits over the image. TopStart
    // places the image, and the chip overrides this with its own BottomEnd alignment.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The clip comes before clickable, so the ripple stays inside the rounded shape.
        AsyncImage(
            model = mySpace.header,
            contentDescription = mySpace.name,
            modifier = Modifier
                .height(SpaceImageHeaderHeight)
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.large)
                .clickable { onIntent(MySpaceIntent.OnSpaceDetailsClick) },
            contentScale = ContentScale.Crop
        )

        // Modifier order matters here. The outer padding insets the chip from the image's edges.
        // Clip comes before clickable and background, so the ripple and the fill are both rounded.
        // The inner padding then spaces the content inside the fill, with medium space at the
        // start and small space on the other sides.
        Row(
            modifier = Modifier
                .padding(SpacePadding.medium)
                .clip(MaterialTheme.shapes.medium)
                .clickable { onIntent(MySpaceIntent.OnSpaceDetailsClick) }
                .align(Alignment.BottomEnd)
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    start = SpacePadding.medium,
                    top = SpacePadding.small,
                    end = SpacePadding.small,
                    bottom = SpacePadding.small
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(MR.strings.button_about_space),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // The tiny start padding separates the chevron from the label text.
            Icon(
                painter = painterResource(MR.images.chevron_right),
                contentDescription = stringResource(MR.strings.label_info),
                modifier = Modifier
                    .padding(start = SpacePadding.tiny)
                    .size(InfoIconSize),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }

}
