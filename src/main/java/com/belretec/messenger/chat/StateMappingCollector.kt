/*
 * Turns each FormAction into a UiState2 and emits it on the controller's events flow. Both
 * ConnectedStateOk and ConnectingState emit Empty. Connected is mapped from its verification
 * state. Any other action emits an Error holding the action's string form.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class StateMappingCollector(private val socketAuthController: SocketAuthController) :
    FlowCollector<FormAction> {
  public override suspend fun emit(value: FormAction) {
    when (value) {
      is ConnectedStateOk -> {
        socketAuthController.events.emit(Empty.INSTANCE)
        return
      }

      is ConnectingState -> {
        socketAuthController.events.emit(Empty.INSTANCE)
        return
      }

      is Connected -> {
        // Mapped by the declaration order of the connection's verification state.
        val uiStateToEmit: UiState2 =
            when (value.verificationState.ordinal) {
              0 -> Unsupported.INSTANCE

              1 -> LoadingState.instance

              3 -> EmptyState2.instance

              // The Error message is the whole Connected value's toString, not only its
              // verification state.
              4 -> Error(message = value.toString())

              else -> Unsupported.INSTANCE
            }
        socketAuthController.events.emit(uiStateToEmit)
        return
      }

      else -> {
        socketAuthController.events.emit(Error(message = value.toString()))
        return
      }
    }
  }
}
