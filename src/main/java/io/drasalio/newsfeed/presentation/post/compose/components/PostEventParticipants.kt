/*
 * Draws a clickable row of avatars for an event's participants. Up to three avatars are laid out
 * through OverlappingItems with a fixed horizontal offset, each with a circular border and a
 * fading loading placeholder. When there are more participants than that, a blank circle is added
 * after them.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import io.drasalio.core.presentation.compose.components.OverlappingItems
import io.drasalio.core.presentation.compose.components.SpaceUserImage
import io.drasalio.core.presentation.model.participant.ParticipantViewItem
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpaceShapes
import io.drasalio.shared.common.presentation.style.space
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

/**
 * Diameter of each avatar and of the extra circle, 12dp more than the horizontal offset below.
 */
private val ParticipantAvatarSize = 32.dp

private val ParticipantAvatarHorizontalOffset = 20.dp

/**
 * Participants beyond this count are not drawn and are only signalled by the blank circle.
 */
private val MaxVisibleParticipantsCount = 3

@Composable
fun PostEventParticipants(
    participants: List<ParticipantViewItem>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {
    // Clipping before clickable keeps the click ripple inside the medium shape. With an empty list
    // nothing is drawn, but the click area remains.
    OverlappingItems(
        offsetDp = DpOffset(
            x = ParticipantAvatarHorizontalOffset,
            y = Dp.Hairline
        ),
        modifier = modifier
            .clip(SpaceShapes.appShapes.medium)
            .clickable(
                onClick = { onClick() }
            )
    ) {
        // Reversing before take picks the last three in reverse order, so [A, B, C, D, E] shows E,
        // D, C.
        participants
            .reversed()
            .take(MaxVisibleParticipantsCount)
            .forEach { participant ->
                SpaceUserImage(
                    model = participant.avatarUrl,
                    modifier = Modifier
                        .size(ParticipantAvatarSize)
                        .border(
                            width = SpaceBorder.medium,
                            color = MaterialTheme.space.iconColorLight,
                            shape = CircleShape
                        )
                        .composed {
                            // The placeholder sits inside composed so MaterialTheme can be read
                            // while building the modifier. It covers only the avatars, not the
                            // extra circle.
                            placeholder(
                                visible = isLoading,
                                shape = CircleShape,
                                color = MaterialTheme.colorScheme.surface,
                                highlight = PlaceholderHighlight.fade(
                                    MaterialTheme.colorScheme.surfaceVariant
                                )
                            )
                        }
                )
            }

        // The check is strictly greater, so exactly three participants show no circle.
        if (participants.size > MaxVisibleParticipantsCount) {
            // Fill and border share one color, so this is a plain disc with no count shown.
            Surface(
                modifier = Modifier.size(ParticipantAvatarSize),
                shape = CircleShape,
                border = BorderStroke(
                    width = SpaceBorder.medium,
                    color = MaterialTheme.space.iconColorLight
                ),
                color = MaterialTheme.space.iconColorLight,
                content = {}
            )
        }
    }
}
