/*
 * Turns a clicked image string into an OnImageClick intent and hands it to onIntent.
 */
package io.drasalio.ticketing.presentation.issueDetail

class IssueDetailImageClickHandler(
    val onIntent: (IssueDetailIntent) -> Unit
): (String) -> Unit {
    override fun invoke(it: String) {
        onIntent(IssueDetailIntent.OnImageClick(it))
    }
}
