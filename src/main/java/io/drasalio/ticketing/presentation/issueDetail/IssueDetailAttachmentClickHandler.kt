/*
 * Adapts the intent callback into a function over FileAttachment by wrapping each clicked
 * attachment in OnAttachmentClick before passing it on.
 */
package io.drasalio.ticketing.presentation.issueDetail

import io.drasalio.core.domain.model.FileAttachment

class IssueDetailAttachmentClickHandler(
    val onIntent: (IssueDetailIntent) -> Unit
): (FileAttachment) -> Unit {
    override fun invoke(it: FileAttachment) {
        onIntent(IssueDetailIntent.OnAttachmentClick(it))
    }
}
