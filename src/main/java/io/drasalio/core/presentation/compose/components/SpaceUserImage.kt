/*
 * Loads a user image from whatever model is passed, crops it to fill the bounds, clips it to a
 * circle and fades it in once loaded. The same placeholder avatar is shown while loading, when the
 * model is null and when loading fails.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

import io.drasalio.android.core.R

@Composable
fun SpaceUserImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    val context = LocalContext.current

    AsyncImage(
        model = ImageRequest.Builder(context).data(data = model)
            .fallback(R.drawable.placeholder_avatar)
            .error(R.drawable.placeholder_avatar)
            .placeholder(R.drawable.placeholder_avatar)
            .crossfade(true)
            .build(),
        contentDescription = contentDescription,
        modifier = modifier
            .clip(CircleShape),
        contentScale = ContentScale.Crop
    )
}
