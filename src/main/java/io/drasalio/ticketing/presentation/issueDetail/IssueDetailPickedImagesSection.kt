/*
 * Shows the images the user has picked in a horizontally padded column, within an
 * animated-visibility scope, after a medium spacer. The carousel is given a list built from
 * state.pickedImages, and its removal callback is turned into OnRemoveImage intents, so removal
 * goes through onIntent instead of changing the list here. Unlike the attachments item, there is
 * no empty check.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.presentation.components.IssueUploadImageCarrousel

class IssueDetailPickedImagesSection(
    private val state: IssueDetailState,
    private val onIntent: (IssueDetailIntent) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) = with(scope) {
        Column(
            modifier = Modifier.padding(horizontal = SpacePadding.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(SpacePadding.medium))
            // toList gives the carousel a List in the iteration order of pickedImages, whatever
            // collection type holds them.
            val carrousel = state.pickedImages.toList()
            IssueUploadImageCarrousel(
                carrousel
            ) { onIntent(IssueDetailIntent.OnRemoveImage(it)) }
        }
    }

}
