/*
 * Shows a list of selected images as a horizontally swipeable carousel, one image per page, each
 * cropped to 16:9 with a spinner while it loads. The pager and the dot indicator share one pager
 * state, so the highlighted dot follows the page the user swipes to. A delete button appears on
 * each page only when a removal callback is passed in, and the dots appear only when there is more
 * than one image.
 */
package io.drasalio.ticketing.presentation.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.tbuonomo.viewpagerdotsindicator.compose.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.compose.model.DotGraphic
import com.tbuonomo.viewpagerdotsindicator.compose.type.ShiftIndicatorType
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.R
import io.drasalio.ticketing.presentation.createIssue.SelectedImageViewItem

/**
 * Displays the images in the given order; with a null onRemoveImageClick the carousel is read-only
 * and shows no delete buttons.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun IssueUploadImageCarrousel(
    images: List<SelectedImageViewItem>,
    modifier: Modifier = Modifier,
    onRemoveImageClick: ((SelectedImageViewItem) -> Unit)? = null,
) {
    // The outer Box layers the dot indicator on top of the pager, so the dots sit over the bottom
    // of the image rather than below it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The page count comes from a lambda that reads the list size, so it is not fixed to a
        // single number.
        val pagerState: PagerState = rememberPagerState(pageCount = { images.count() })
        // Each pageIndex runs from 0 to count minus one, so images[pageIndex] stays in range while
        // the count matches the list.
        HorizontalPager(
            state = pagerState,
            pageSpacing = SpacePadding.medium,
        ) { pageIndex ->
            val currentImage = images[pageIndex]
            Box (
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Loads the image from its fileUri and crops it to fill a 16:9 frame with rounded
                // corners, showing a progress indicator until it is ready.
                SubcomposeAsyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clip(MaterialTheme.shapes.medium),
                    model = currentImage.fileUri,
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    loading = {
                        CircularProgressIndicator()
                    },
                )
                // The callback receives the image of this page, so tapping delete on page 2 passes
                // the second image.
                onRemoveImageClick?.let { onRemoveImageClick ->
                    IconButton(
                        modifier = Modifier
                            .padding(SpacePadding.small)
                            .align(Alignment.TopEnd),
                        onClick = { onRemoveImageClick(currentImage) },
                        content = {
                            Surface(
                                color= Color.White.copy(alpha = 0.50F),
                                shape = MaterialTheme.shapes.extraSmall,
                            ) {

                                // The icon sits on a half-transparent white surface so it stays
                                // visible on dark or busy photos.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_delete),
                                    contentDescription = null,
                                )
                            }
                        }
                    )
                }
            }
        }
        /**
         * Show dot indicator only when there are multiple images
         */
        if (images.count() > 1) {
            // White 8.dp dots.
            val dotGraphic = DotGraphic(
                8.dp,
                color = Color.White
            )

            // Uses the same pagerState as the pager and one dot per image, so three images give
            // three dots and the active one moves with each swipe.
            DotsIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = SpacePadding.medium,
                    ),
                dotCount = images.count(),
                pagerState = pagerState,
                type = ShiftIndicatorType(
                    dotsGraphic = dotGraphic,
                    shiftSizeFactor = 2f,
                )
            )
        }
    }
}
