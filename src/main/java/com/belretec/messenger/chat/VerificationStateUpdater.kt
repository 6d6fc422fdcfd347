package com.belretec.messenger.chat

/**
 * Emits verification state to let
 * socket know whether there is verified user or not,
 * send verification information to backend
 */
class VerificationStateUpdater(
    private val viewModel: SocketComponent,
    private val verificationStatus: BaseAction
) {

    suspend fun update() {
        // The in-progress state is emitted before the event is sent, so observers see it before
        // any reply.
        viewModel.verificationState.emit(VerificationState.VERIFICATION_IN_PROGRESS)
        (viewModel.wrappedSocket as SocketClient).sendEvent(
            event = IdentifyMe(
                    when (verificationStatus) {
                        is ClaimedIdentity -> verificationStatus
                        // The anonymous case is an object, so it is matched by equality and not by
                        // is.
                        is VerificationToken -> Verified(
                            token = verificationStatus.token
                        )
                        else -> AnonymousIdentity.instance
                    }
                ).toDto()
        )
    }
}
