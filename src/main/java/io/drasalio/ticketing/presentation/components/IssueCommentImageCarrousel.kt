/*
 * Shows a horizontally swipeable carousel of images from the given URIs. Each image is loaded
 * asynchronously, cropped into a rounded 16:9 frame and shows a progress indicator while loading.
 * Tapping an image passes its URI, as a string, to onImageClick. One pager state drives both the
 * pager and the dots overlay, so the dots follow the visible page; the dots appear only when there
 * are two or more images.
 */
package io.drasalio.ticketing.presentation.components

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.tbuonomo.viewpagerdotsindicator.compose.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.compose.model.DotGraphic
import com.tbuonomo.viewpagerdotsindicator.compose.type.ShiftIndicatorType
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun IssueCommentImageCarrousel(
    imageUris: List<Uri>,
    onImageClick: (imageUri: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        // This state is shared with DotsIndicator below so both agree on the current page; the
        // page count is taken from the list size.
        val pagerState = rememberPagerState(pageCount = { imageUris.size })

        HorizontalPager(
            state = pagerState,
            pageSpacing = SpacePadding.medium
        ) { page ->
            val imgUri: Uri = imageUris[page]

            Box(modifier = Modifier.fillMaxWidth()) {
                SubcomposeAsyncImage(
                    model = imgUri,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clip(MaterialTheme.shapes.medium)
                        .clickable {
                            // The callback receives the URI's string form, not the Uri object.
                            onImageClick(imgUri.toString())
                        },
                    loading = {
                        SanitizedCircularProgressIndicator(
                            modifier = Modifier.fillMaxSize()
                        )
                    },
                    contentScale = ContentScale.Crop
                )
            }
        }

        // A single image, or none, draws no dots; for example, three images draw three dots.
        if (imageUris.size > 1) {
            // The Box stacks this over the pager, so the dots sit on top of the images, inset from
            // the bottom edge.
            DotsIndicator(
                dotCount = imageUris.size,
                type = ShiftIndicatorType(
                    dotsGraphic = DotGraphic(
                        size = 8.dp,
                        color = Color.White
                    ),
                    2f
                ),
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = SpacePadding.medium
                    )
            )
        }
    }
}
