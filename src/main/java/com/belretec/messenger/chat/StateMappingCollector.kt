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
              0 -> UnexpectedState

              1 -> LoadingState

              // Ordinal 2 has no branch and falls to UnexpectedState like any unknown ordinal.
              3 -> EmptyState2

              4 -> ErrorMessage(message = value.toString())

              else -> UnexpectedState
            }
        socketAuthController.events.emit(uiStateToEmit)
        return
      }

      else -> {
        // Any other action is reported as an error message built from its toString.
        socketAuthController.events.emit(ErrorMessage(message = value.toString()))
        return
      }
    }
  }
}
