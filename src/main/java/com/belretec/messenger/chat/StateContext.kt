/*
 * Maps FormAction values to the connection snackbar on ChatFragment. ConnectedStateOk passes
 * false, Connected passes true, and ConnectingState and any other action do nothing.
 */
package com.belretec.messenger.chat

class StateContext(private val receiver: ChatFragment) : Function1<FormAction, Unit> {
  public override fun invoke(state: FormAction) {
    when (state) {
      is ConnectedStateOk -> {
        receiver.showConnectionSnackbar(false, receiver.binding.frameLayoutChatRoot)
      }

      is ConnectingState -> {}
      is Connected -> {
        receiver.showConnectionSnackbar(true, receiver.binding.frameLayoutChatRoot)
      }
    }
  }
}
