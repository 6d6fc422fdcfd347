/*
 * Passes each FormAction to the wrapped collector only while the view model's loading state is
 * Content, and drops it otherwise.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
  private val collector: FlowCollector<FormAction>,
  private val viewModel: ConversationViewModel3,
) : FlowCollector<FormAction> {
  public override suspend fun emit(value: FormAction) {
    // The state is read again on every emit, so actions are forwarded again as soon as the state
    // goes back to Content.
    val uiState: FormSubmissionResult = viewModel.loadingState.value
    if (uiState is Content) {
      collector.emit(value)
    }
  }
}
