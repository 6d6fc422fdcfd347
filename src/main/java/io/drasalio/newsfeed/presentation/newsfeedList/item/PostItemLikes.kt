/*
 * Renders a post's like control as an ActionAttribute, with a heart icon as its icon and the like
 * count as its label. The heart switches between a filled and an outline drawable. Its tint
 * animates to actionRed when the post is liked and back to the surrounding content color when it
 * is not. Taps go straight to the caller's onLikeClick, and they are ignored while canLike is
 * false.
 */
package io.drasalio.newsfeed.presentation.newsfeedList.item

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.drasalio.android.core.R
import io.drasalio.newsfeed.presentation.post.compose.components.ActionAttribute
import io.drasalio.shared.common.presentation.style.SpaceColors
import io.drasalio.shared.common.presentation.style.SpaceSize

/**
 * Stateless: the count and liked flag come only from the caller, so tapping changes nothing on
 * screen until the caller passes new values back in.
 */
@Composable
fun PostItemLikes(
    likeCount: Int,
    isLiked: Boolean,
    canLike: Boolean,
    onLikeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon color is read from an animated state, so flipping isLiked fades between the two
    // colors instead of jumping.
    ActionAttribute(
        modifier = modifier,
        icon = {
            val likeIconColor by animateColorAsState(
                targetValue = if (isLiked) SpaceColors.actionRed else LocalContentColor.current,
                label = "isLiked animation",
            )
            val painter = if (isLiked) {
                painterResource(R.drawable.ic_heart_selected)
            } else {
                painterResource(R.drawable.ic_heart)
            }

            val interactionSource = remember {
                // The remembered interaction source keeps the same instance across recompositions,
                // and the unbounded ripple can spread past the small icon area.
                MutableInteractionSource()
            }

            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(SpaceSize.smallIconAreaSize)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false),
                        enabled = canLike,
                        onClick = onLikeClick,
                    ),
                tint = likeIconColor,
            )
        },
        label = {
            Text(
                text = likeCount.toString(),
            )
        }
    )
}
