/*
 * Draws a clickable "liked by" row: a label, then circular avatars for the first entries of likes,
 * plus a circle with an ellipsis when more users liked the post than are drawn. A tap anywhere in
 * the row calls onAllLikesClick. The row is clipped to the theme's small shape before clickable,
 * so the click feedback keeps that shape. Every avatar circle uses the same size, border width and
 * iconColorLight fill.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.compose.components.SpaceUserImage
import io.drasalio.core.presentation.compose.components.OverlappingItems
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space
import kotlinx.collections.immutable.ImmutableList

/**
 * With five likes, two avatars and the ellipsis circle are drawn; with two likes, just the two
 * avatars.
 */
private val MaxVisibleUserCount = 2
private val UserAvatarSize = 32.dp
/**
 * Given to OverlappingItems as the x part of its offset, with Dp.Hairline as the y part.
 */
private val UserAvatarOverlap = 20.dp
/**
 * The border uses the same color as the circle's fill.
 */
private val UserAvatarBorderWidth = 2.dp

@Composable
fun PostLikes(
  likes: ImmutableList<String>,
  modifier: Modifier = Modifier,
  onAllLikesClick: () -> Unit,
) {
  // An empty list draws nothing, not even the label, and leaves no clickable area.
  if (likes.isEmpty()) return
  Row(
    modifier = modifier
      .clip(MaterialTheme.shapes.small)
      .clickable(
        onClick = { onAllLikesClick() },
      ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = stringResource(R.string.liked_by),
      style = MaterialTheme.typography.bodySmall,
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      color = MaterialTheme.space.secondaryText,
      maxLines = 1,
    )
    Spacer(Modifier.width(SpacePadding.small))
    OverlappingItems(
      offsetDp = DpOffset(UserAvatarOverlap, Dp.Hairline),
    ) {
      // take returns the whole list when it is shorter than the limit, so a single like draws a
      // single avatar.
      for (like in likes.take(MaxVisibleUserCount)) {
        Surface(
          modifier = Modifier.size(UserAvatarSize),
          shape = CircleShape,
          color = MaterialTheme.space.iconColorLight,
          border = BorderStroke(
            width = UserAvatarBorderWidth,
            color = MaterialTheme.space.iconColorLight,
          ),
        ) {
          SpaceUserImage(like)
        }
      }
      // Strictly greater, so exactly two likes draws no ellipsis; the number of users left out is
      // never shown.
      if (likes.size > MaxVisibleUserCount) {
        Surface(
          modifier = Modifier.size(UserAvatarSize),
          shape = CircleShape,
          color = MaterialTheme.space.iconColorLight,
          border = BorderStroke(
            width = UserAvatarBorderWidth,
            color = MaterialTheme.space.iconColorLight,
          ),
        ) {
          Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
          ) {
            // A single ellipsis character, drawn in the background color over the iconColorLight
            // fill of the circle.
            Text(
              text = "\u2026",
              style = MaterialTheme.typography.labelSmall,
              fontSize = 12.sp,
              fontWeight = FontWeight.Normal,
              color = MaterialTheme.colorScheme.background,
            )
          }
        }
      }
    }
  }
}
