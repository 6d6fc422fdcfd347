/*
 * Shows the picked images in a carousel under a fixed top gap. Removal is not handled here: each
 * remove click is forwarded as an OnRemoveImage intent, and the carousel changes only when new
 * state arrives.
 */
package io.drasalio.ticketing.presentation.createIssue

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.presentation.components.IssueUploadImageCarrousel

class SelectedImagesCarousel(
    private val state: CreateIssueState,
    private val onIntent: (CreateIssueIntent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A fixed medium-height spacer, rather than padding on the carousel, separates it from
            // the content above.
            Spacer(modifier = Modifier.height(SpacePadding.medium))

            // toList gives the carousel a fresh List copy of pickedImages. The item the carousel
            // reports on removal is passed back unchanged as imageViewItem.
            IssueUploadImageCarrousel(
                images = state.pickedImages.toList(),
                onRemoveImageClick = { imageUri ->
                    onIntent(CreateIssueIntent.OnRemoveImage(imageViewItem = imageUri))
                },
            )
        }
    }
}
