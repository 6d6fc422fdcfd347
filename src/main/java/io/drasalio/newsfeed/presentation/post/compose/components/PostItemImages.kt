/*
 * Chooses what fills a post's image area: a skeleton while loading, a carousel when there are
 * images, a bundled event cover for events without images, and nothing for other posts. Crossfade
 * animates only the switch between the loading and loaded states.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

import coil.compose.SubcomposeAsyncImage

import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.presentation.post.PostType
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.ImmutableList

@Composable
fun PostItemImages(
    images: ImmutableList<String>,
    type: PostType,
    onImageClick: ((image: String) -> Unit)?,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // The state is the isLoading flag alone, so a change in images while not loading swaps the
    // content without this fade.
    Crossfade(
        modifier = modifier,
        targetState = isLoading,
        label = "OverlayLoadingCrossfade"
    ) { loading ->
        if (loading) {
            // The same skeleton also stands in for the fallback cover while it loads.
            PostImageCarrouselSkeleton()
        } else {

            // A non-event post with no images matches neither branch and draws nothing, which
            // PostItemHeader treats as having no content.
            if (images.isNotEmpty()) {

                // onImageClick may be null and is handed to the carousel as is.
                PostImageCarrousel(
                    images = images,
                    onImageClick = onImageClick,
                )

            } else if (images.isEmpty() && type == PostType.EVENT) {

                // Fallback cover for events without images
                SubcomposeAsyncImage(
                    model = R.drawable.drasalio_event_cover,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .padding(horizontal = SpacePadding.medium)
                        .clip(MaterialTheme.shapes.medium),
                    loading = {
                        PostImageCarrouselSkeleton()
                    },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
