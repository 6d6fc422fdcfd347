/*
 * Renders an issue's detail screen from IssueDetailState and sends user actions back as
 * IssueDetailIntent values through onIntent, so this composable holds no state of its own. A paged
 * comment list fills the height above a comment input. Picked images, selected files, an
 * attachment sheet and an image dialog each appear only when their part of the state asks for
 * them.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cash.paging.compose.collectAsLazyPagingItems
import io.drasalio.core.presentation.compose.bottomsheetmenu.BottomSheetMenu
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.presentation.components.CommentTextField
import io.drasalio.ticketing.presentation.components.ImageDetailDialog

@Composable
fun IssueDetailContent(
    state: IssueDetailState,
    onIntent: (IssueDetailIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Turns the state's paging flow into lazy items that the list below reads.
    val comments = state.commentsFlow.collectAsLazyPagingItems()

    WrapLoading(state.loading, modifier) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // weight(1f) gives the list all height left over by the input and optional sections,
            // which keeps the input below the list.
            LazyColumn(modifier = Modifier.weight(1f)) {
                issueDetailLazyItems(comments, state, onIntent)
            }

            CommentTextField(
                value = state.commentText,
                onValueChange = { onIntent(IssueDetailIntent.OnCommentTextChange(it)) },
                onCameraClick = { onIntent(IssueDetailIntent.OnAddImagesToCommentClick) },
                onSendClick = { onIntent(IssueDetailIntent.OnSendCommentPressed) },
                enabled = !state.loading,
                canUploadImages = state.canUploadImages,
                modifier = Modifier.padding(horizontal = SpacePadding.Medium, vertical = SpacePadding.Small)
            )

            AnimatedVisibility(visible = state.pickedImages.isNotEmpty()) {
                // The section call returns a function that takes the AnimatedVisibility scope, so
                // it is invoked with this to compose inside that scope.
                IssueDetailPickedImagesSection(state, onIntent)(this)
            }

            AnimatedVisibility(visible = state.selectedFiles.isNotEmpty()) {
                IssueDetailFilesContent(state, onIntent)(this)
            }

            BottomSheetMenu(
                isShowMenu = state.presentingAttachmentsSheet,
                dismissMenu = { onIntent(IssueDetailIntent.OnImageSheetDismissed) }
            ) {
                // Follows the same pattern, also passing a sheet state remembered in this
                // composition.
                IssueDetailSheetMenuContent(onIntent)(this, rememberModalBottomSheetState())
            }

            // The dialog shows only while detailedImageUrl is non-null; dismissing it sends an
            // intent instead of clearing the URL here.
            state.detailedImageUrl?.let { imageUrl ->
                ImageDetailDialog(
                    imageUrl = imageUrl,
                    onDismiss = { onIntent(IssueDetailIntent.OnImageDetailDialogDismiss) }
                )
            }
        }
    }
}
