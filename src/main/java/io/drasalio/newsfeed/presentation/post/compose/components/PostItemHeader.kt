/*
 * Builds the top area of a post card by layering images, an optional participants badge and an
 * optional label chip in one full-width Box. Children are drawn in order, so the badge (bottom
 * end) and the label (top start) sit over the image area drawn by PostItemImages. The label's
 * colours and horizontal padding depend on whether that image area shows anything: images, or the
 * event cover used when an event has none.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.BottomEnd
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import io.drasalio.core.presentation.model.participant.ParticipantViewItem
import io.drasalio.newsfeed.presentation.post.PostType
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.ImmutableList

/**
 * isLoading and onImageClick go straight to PostItemImages; a null onImageClick is passed on
 * unchanged.
 */
@Composable
fun PostItemHeader(
    images: ImmutableList<String>,
    type: PostType,
    participants: List<ParticipantViewItem>?,
    label: String?,
    onImageClick: ((image: String) -> Unit)?,
    onParticipantsClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {

    // animateContentSize animates height changes, for example when the skeleton gives way to a
    // carousel of another size.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        contentAlignment = TopStart
    ) {

        PostItemImages(
            images = images,
            onImageClick = onImageClick,
            isLoading = isLoading,
            type = type
        )

        // The badge is skipped only when participants is null; an empty list still renders
        // PostEventParticipants.
        participants?.let {
            PostEventParticipants(
                participants = participants,
                modifier = Modifier
                    .align(BottomEnd)
                    .padding(vertical = SpacePadding.medium, horizontal = SpacePadding.large),
                onClick = onParticipantsClick
            )
        }

        label?.let {
            // withContent is false only for a post with no images that is not an event. For
            // example, an EVENT with no images gives true because PostItemImages draws the
            // fallback cover, while another type with no images gives false.
            val withContent = !(images.isEmpty() && type != PostType.EVENT)

            val labelStyle = MaterialTheme.typography.labelSmall

            // With content behind it the chip uses background and onBackground; with an empty area
            // it uses surface and onSurface.
            val labelColor = if (withContent) {
                MaterialTheme.colorScheme.onBackground
            } else {
                MaterialTheme.colorScheme.onSurface
            }

            val backgroundColor = if (withContent) {
                MaterialTheme.colorScheme.background
            } else {
                MaterialTheme.colorScheme.surface
            }

            // The first padding is the chip's margin from the Box edges, and the second, applied
            // after background, is its inner spacing. The explicit fontSize and lineHeight take
            // precedence over those in labelSmall.
            Text(
                text = label,
                modifier = Modifier
                    .padding(
                        vertical = SpacePadding.medium,
                        horizontal = if (withContent) {
                            SpacePadding.large
                        } else {
                            SpacePadding.medium
                        }
                    )
                    .background(
                        color = backgroundColor,
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(
                        vertical = SpacePadding.xSmall,
                        horizontal = SpacePadding.midSmall
                    )
                    .align(TopStart),
                color = labelColor,
                fontSize = 12.sp,
                lineHeight = 24.sp,
                style = labelStyle
            )
        }
    }
}
