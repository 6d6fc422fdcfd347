/*
 * Shows a swipeable carousel of remote images, one per page, each cropped to a square with rounded
 * corners. The pager and the dot indicator share one pager state, so swiping moves the highlighted
 * dot. Tapping an image passes its URL to the caller.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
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

import coil.compose.AsyncImage

import com.tbuonomo.viewpagerdotsindicator.compose.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.compose.model.DotGraphic
import com.tbuonomo.viewpagerdotsindicator.compose.type.ShiftIndicatorType

import io.drasalio.shared.common.presentation.style.SpacePadding

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IssueDetailImageCarrousel(
    urls: List<String>,
    onImageClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The page count is read from urls.size, so an empty list gives zero pages and no indicator.
    val pagerState = rememberPagerState { urls.size }

    Box(
        modifier = modifier,
    ) {
        HorizontalPager(
            state = pagerState,
            pageSpacing = SpacePadding.medium
        ) { page ->
            val url = urls[page]

            // Each page loads its URL with Coil and fills the page width at a 1:1 ratio. There is
            // no content description, so screen readers get no label.
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(MaterialTheme.shapes.medium)
                    .clickable { onImageClick(url) },
            )
        }

        // The dots appear only for two or more images; for example, three URLs give three dots.
        if (urls.size > 1) {
            // It is drawn after the pager in the same Box, so its white 8 dp dots sit over the
            // images at the bottom centre.
            DotsIndicator(
                dotCount = urls.size,
                type = ShiftIndicatorType(DotGraphic(8.dp, Color.White), 2f),
                pagerState = pagerState,
                modifier = Modifier
                    .align(alignment = Alignment.BottomCenter)
                    .padding(bottom = SpacePadding.medium)

            )
        }
    }
}
