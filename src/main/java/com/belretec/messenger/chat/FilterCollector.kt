/*
 * Emits true downstream only for a Connected action whose verification state is in the view
 * model's verificationStates; every other action emits false.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
  val collector: FlowCollector<Boolean>,
  val viewModel: FrontPageViewModel
) : FlowCollector<FormAction> {

  override suspend fun emit(value: FormAction) {
    collector.emit(value is Connected && value.verificationState in viewModel.verificationStates)
  }
}
