/*
 * Renders the image section of post creation: a title, a swipeable carousel of the images already
 * chosen, and an outlined button that opens an image picker menu for searching or picking a local
 * image. CreatePostImages keeps only the menu's open or closed flag. The image list comes from the
 * caller, and every add, search or remove is reported back through callbacks, so the carousel
 * changes only when the caller passes a new list. CreatePostImageCarrousel is shown only while
 * that list is non-empty, and it adds a dots indicator once there are two or more images.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import io.drasalio.core.presentation.compose.imagepicker.ImagePicker
import io.drasalio.newsfeed.presentation.createPost.CreatePostImageItem
import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton
import io.drasalio.shared.common.presentation.forms.SpaceTitle
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Reusable composable for adding images to a post.
 * Handles the image picker, image carousel, and remove functionality.
 *
 * @param title Text label for the section
 * @param buttonText Text shown on the add image button
 * @param images List of current image items (local URIs and/or Unsplash URLs)
 * @param onSearchImageClick Callback when user wants to search for an image
 * @param onImagePicked Callback when user picks a local image (uri, contentType)
 * @param onRemoveImageClick Callback when user removes an image
 * @param modifier Modifier for the container
 * @param isRequired Whether to show a required indicator
 * @param enabled Whether the add image button is enabled
 * @param maxImagesReached Whether the maximum number of images is reached
 */
@Composable
fun CreatePostImages(
    title: String,
    buttonText: String,
    images: List<CreatePostImageItem>,
    onSearchImageClick: () -> Unit,
    onImagePicked: (Uri, String) -> Unit,
    onRemoveImageClick: (CreatePostImageItem) -> Unit,
    modifier: Modifier = Modifier,
    isRequired: Boolean = false,
    enabled: Boolean = true,
    maxImagesReached: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SpaceTitle(text = title, required = isRequired)
        Spacer(modifier = Modifier.height(SpacePadding.medium))

        // The carousel is hidden while no image is chosen and animates in when the caller's list
        // gains its first item.
        AnimatedVisibility(visible = images.isNotEmpty()) {
            Column {
                CreatePostImageCarrousel(
                    images = images,
                    onRemoveImageClick = onRemoveImageClick
                )
                Spacer(modifier = Modifier.height(SpacePadding.medium))
            }
        }

        // The flag is remembered locally. The button toggles it and ImagePicker's dismissMenu
        // clears it, so a second tap on the button closes the menu as well as opening it.
        var isDropdownExpanded by remember { mutableStateOf(false) }

        ImagePicker(
            visible = isDropdownExpanded,
            dismissMenu = { isDropdownExpanded = false },
            onSearchImageClick = onSearchImageClick,
            onImagePicked = onImagePicked
        ) {
            // The button is disabled when enabled is false or maxImagesReached is true. For
            // example, enabled=true with maxImagesReached=true gives a disabled button whose label
            // is the maximum-reached message instead of buttonText.
            SpaceOutlinedButton(
                onClick = { isDropdownExpanded = !isDropdownExpanded },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled && !maxImagesReached,
                border = BorderStroke(
                    SpaceBorder.medium,
                    MaterialTheme.colorScheme.surfaceVariant
                )
            ) {
                Text(
                    text = if (maxImagesReached) "Maximum number of images reached" else buttonText,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}

/**
 * Pages horizontally through the given images, drawing each with its own remove button, and
 * overlays position dots when there is more than one page.
 */
@Composable
private fun CreatePostImageCarrousel(
    images: List<CreatePostImageItem>,
    onRemoveImageClick: (CreatePostImageItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The page count is supplied as a lambda reading images.size rather than as a fixed
        // number.
        val pagerState: PagerState =
            rememberPagerState(
                pageCount = { images.size }
            )

        // The horizontal content padding and page spacing let the edges of neighbouring images
        // show beside the current one.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = SpacePadding.medium),
            pageSpacing = SpacePadding.medium
        ) { page ->
            val imageItem = images[page]
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The model prefers the local imageUri and uses unsplashImageUrl only when
                // imageUri is null. The image is cropped to fill a full-width 16:9 box clipped to
                // the theme's medium shape, and a progress spinner stands in while it loads.
                SubcomposeAsyncImage(
                    model = imageItem.imageUri ?: imageItem.unsplashImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clip(MaterialTheme.shapes.medium),
                    loading = {
                        CircularProgressIndicator()
                    },
                    contentScale = ContentScale.Crop
                )
                // Placed in the top-end corner over the image. It passes the whole item to
                // onRemoveImageClick, not the page index, so the caller decides which entry leaves
                // the list.
                IconButton(
                    onClick = { onRemoveImageClick(imageItem) },
                    modifier = Modifier
                        .padding(SpacePadding.small)
                        .align(alignment = Alignment.TopEnd)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                }
            }
        }

        // A single image needs no position indicator, so dots appear only from two images up. With
        // three images, three dots are drawn.
        if (images.size > 1) {
            // The dots are white and 8 dp, using the library's shift style with a size factor of
            // 2.
            val dotsIndicatorType =
                ShiftIndicatorType(
                    dotsGraphic = DotGraphic(
                        8.dp,
                        color = Color.White
                    ),
                    shiftSizeFactor = 2f
                )

            // Sharing pagerState with the pager keeps the highlighted dot on the current page. It
            // is aligned to the bottom centre of the Box, so it overlays the images.
            DotsIndicator(
                dotCount = images.size,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = SpacePadding.medium),
                type = dotsIndicatorType,
                pagerState = pagerState
            )
        }
    }
}
