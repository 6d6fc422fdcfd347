/*
 * Shows the files currently chosen for attachment as a left-aligned column inside an animated
 * visibility block, with one removable row for each file.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.presentation.components.FileAttachmentItem

internal class IssueDetailFilesContent(
    private val state: IssueDetailState,
    private val onIntent: (IssueDetailIntent) -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(horizontal = SpacePadding.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the order of state.selectedFiles, and an empty list gives an empty
            // column.
            state.selectedFiles.forEachIndexed { _, file ->
                FileAttachmentItem(
                    file.fileName,
                    Modifier.padding(top = SpacePadding.small),
                ) {
                    // Removal is only requested through an intent. This content holds a fixed
                    // state, so the row stays until the content is rebuilt from a state that no
                    // longer has this file.
                    onIntent(IssueDetailIntent.OnRemoveFile(file))
                }
            }
        }
    }
}
