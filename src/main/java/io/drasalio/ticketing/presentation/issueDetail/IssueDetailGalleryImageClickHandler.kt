/*
 * Function object that wraps a clicked image string in OnImageClick and forwards it to onIntent.
 */
package io.drasalio.ticketing.presentation.issueDetail

class IssueDetailGalleryImageClickHandler(
    val onIntent: (IssueDetailIntent) -> Unit
): (String) -> Unit {
    override fun invoke(it: String) {
        onIntent(IssueDetailIntent.OnImageClick(it))
    }
}
