/*
 * Function object that passes each clicked LocalFileAttachment to onIntent, wrapped as
 * OnLocalAttachmentClick rather than the FileAttachment intent.
 */
package io.drasalio.ticketing.presentation.issueDetail

import io.drasalio.core.domain.model.LocalFileAttachment

class IssueDetailLocalAttachmentClickHandler(
    val onIntent: (IssueDetailIntent) -> Unit
): (LocalFileAttachment) -> Unit {
    override fun invoke(it: LocalFileAttachment) {
        onIntent(IssueDetailIntent.OnLocalAttachmentClick(it))
    }
}
