/*
 * Shows a post's image URLs as a horizontally swipeable row of rounded, cropped 16:9 cards, with a
 * dot indicator overlaid at the bottom centre. One pager state, created from the list size, is
 * shared by the pager and the dots, so the dots follow each swipe. A separate skeleton composable
 * draws a single fixed, empty page with the same padding and spacing to stand in while the images
 * are not yet known.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage

import com.tbuonomo.viewpagerdotsindicator.compose.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.compose.model.DotGraphic
import com.tbuonomo.viewpagerdotsindicator.compose.type.ShiftIndicatorType

import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.ImmutableList

private val PositionIndicatorAlpha = 0.72f
private val PositionIndicatorSize = 32.dp

@Composable
fun PostImageCarrousel(
    images: ImmutableList<String>,
    onImageClick: ((String) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // The page count is given as a lambda reading images.size, so the pager follows the list's
        // length; an empty list yields zero pages and nothing is drawn.
        val pagerState = rememberPagerState(pageCount = { images.size })

        // Swiping is allowed only with two or more images; a single image stays fixed in place.
        HorizontalPager(
            contentPadding = PaddingValues(horizontal = SpacePadding.medium),
            pageSpacing = SpacePadding.medium,
            state = pagerState,
            userScrollEnabled = images.size > 1,
        ) { page ->
            val image = images[page]
            // The card is clickable only when onImageClick is non-null; with null it is disabled,
            // and the safe call inside the lambda would do nothing anyway.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                onClick = { onImageClick?.invoke(image) },
                enabled = onImageClick != null,
            ) {
                // The image is cropped to fill a full-width 16:9 box; while it loads, a
                // surfaceVariant box fills that same area, so the card's height does not jump when
                // the image arrives.
                SubcomposeAsyncImage(
                    model = image,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f),
                    contentDescription = null,
                    loading = {
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.surfaceVariant),
                        )
                    },
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // The dots use the same more-than-one rule as scrolling, so a single image shows neither
        // dots nor swipe.
        if (images.size > 1) {
            DotsIndicator(
                dotCount = images.size,
                type =
                    ShiftIndicatorType(
                        DotGraphic(
                            size = 8.dp,
                            color = Color.White,
                        ),
                        2f,
                    ),
                pagerState = pagerState,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = SpacePadding.medium),
            )
        }
    }
}

/**
 * Uses a fixed page count of one with scrolling switched off and empty page content, keeping only
 * the carousel's horizontal padding and page spacing.
 */
@Composable
fun PostImageCarrouselSkeleton(modifier: Modifier = Modifier) {
    val pagerState =
        rememberPagerState(
            pageCount = { 1 },
        )

    HorizontalPager(
        contentPadding = PaddingValues(horizontal = SpacePadding.medium),
        pageSpacing = SpacePadding.medium,
        state = pagerState,
        userScrollEnabled = false,
        modifier = modifier,
    ) { }
}
