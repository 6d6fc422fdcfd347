/*
 * Draws the issue's attachment list as one lazy-list item, but only when an issue is loaded, it
 * has a non-empty attachment list and state.canViewAttachments is true; otherwise nothing at all
 * is emitted. The column stacks spacing, a divider, a header with the attachments label, then one
 * FileAttachmentItem row per attachment in list order. Each row's click sends OnAttachmentClick
 * with that attachment through onIntent, the same intent IssueDetailAttachmentClickHandler builds.
 * The state is fixed at construction, so changed state is only shown through a new instance.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.drasalio.android.ticketing.R
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.presentation.components.FileAttachmentItem

class IssueDetailAttachmentsItem (
    private val state: IssueDetailState,
    private val onIntent: (IssueDetailIntent) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) = with(scope) {
        state.issue?.let { issue ->
            issue.attachments?.takeIf { it.isNotEmpty() && state.canViewAttachments }?.let {  attachments ->
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(SpacePadding.midLarge))
                    HorizontalDivider()
                    Spacer(modifier = Modifier.height(SpacePadding.medium))
                    SpaceHeader(
                        stringResource(R.string.label_attachments),
                        modifier = Modifier.padding(
                            horizontal = SpacePadding.medium
                        )
                    )
                    Spacer(modifier = Modifier.height(SpacePadding.small))
                    attachments.forEach { fileAtt ->
                        val fileName = "${fileAtt.name}.${fileAtt.extension}"

                        FileAttachmentItem(
                            fileName,
                            modifier = Modifier
                                .clickable { onIntent(IssueDetailIntent.OnAttachmentClick(fileAtt)) }
                                .padding(
                                    horizontal = SpacePadding.medium,
                                    vertical = SpacePadding.XXSmall
                                )
                        )
                    }
                }
            }
        }
    }
}
