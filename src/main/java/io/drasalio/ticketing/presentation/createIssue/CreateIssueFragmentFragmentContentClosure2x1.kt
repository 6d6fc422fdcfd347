/*
 * Forwards each received intent unchanged to the view model's onIntent handler.
 */
package io.drasalio.ticketing.presentation.createIssue

class CreateIssueFragmentFragmentContentClosure2x1(private val viewModel: CreateIssueViewModel) : (CreateIssueIntent) -> Unit {

    override fun invoke(intent: CreateIssueIntent) = viewModel.onIntent(intent)
}
