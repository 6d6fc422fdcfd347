package io.drasalio.core.presentation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import io.drasalio.core.presentation.compose.components.SpaceUserImage

/** A round avatar of [size]; a null URL shows the avatar placeholder. */
@Composable
fun AvatarFrame(
    avatar: String?,
    size: Dp,
    modifier: Modifier = Modifier,
) = SpaceUserImage(model = avatar, modifier = modifier.size(size))

/** Two avatars overlapping, as a group shows its first two members; [size] is the whole pair's. */
@Composable
fun AvatarPair(
    first: String?,
    second: String?,
    size: Dp,
    modifier: Modifier = Modifier,
) = Box(modifier = modifier.size(size)) {
    AvatarFrame(avatar = first, size = size * 0.7f, modifier = Modifier.align(Alignment.TopStart))
    AvatarFrame(avatar = second, size = size * 0.7f, modifier = Modifier.align(Alignment.BottomEnd))
}

/** An icon in a round frame of an avatar's [size], in the theme's colours. */
@Composable
fun AvatarStyledIcon(
    icon: ImageVector,
    size: Dp,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .size(size)
        .clip(CircleShape)
        .background(MaterialTheme.colorScheme.primaryContainer),
    contentAlignment = Alignment.Center,
) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onPrimaryContainer,
        modifier = Modifier.padding(size / 5),
    )
}
