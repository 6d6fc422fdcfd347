/*
 * Forwards every UI intent unchanged to the view model's onIntent, holding no state.
 */
package io.drasalio.ticketing.presentation.issueDetail

internal class IssueDetailFragmentFragmentContentClosure2x1(
    private val viewModel: IssueDetailViewModel
) : (IssueDetailIntent) -> Unit {
    override fun invoke(intent: IssueDetailIntent) {
        viewModel.onIntent(intent)
    }
}
