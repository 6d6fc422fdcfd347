/*
 * Renders the selected attachments as a top-aligned vertical list with one removable row per file.
 * State and callback come in through the constructor, so the list reflects only the state it was
 * built with. Tapping remove sends an OnRemoveFile intent carrying that item. The row leaves the
 * screen only once a new state without it is rendered.
 */
package io.drasalio.ticketing.presentation.createIssue

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.presentation.components.FileAttachmentItem

class SelectedFilesColumn(
    private val state: CreateIssueState,
    private val onIntent: (CreateIssueIntent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each row and each divider has medium top padding, so the whole list starts one
            // medium gap below whatever sits above it.
            state.selectedFiles.forEachIndexed { index, item ->

                FileAttachmentItem(
                    filename = item.fileName,
                    modifier = Modifier.padding(top = SpacePadding.medium),
                    onRemove = {
                        onIntent(CreateIssueIntent.OnRemoveFile(file = item))
                    },
                )

                // Dividers go only between rows. With three files, indices 0 and 1 get a divider
                // and index 2 does not, so there is no trailing line. A single file gets none.
                if (index != state.selectedFiles.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(top = SpacePadding.medium),
                    )
                }
            }
        }
    }
}
