package com.belretec.messenger.chat

/**
 * Emits verification state to let
 * socket know whether there is verified user or not,
 * send verification information to backend
 */
class VerificationStateUpdater(
    private val viewModel: SocketComponent,
    private val verificationStatus: IdentityStatus
) {

    suspend fun update() {
        // The in-progress state is emitted before the event is sent, so observers see it before
        // any reply.
        viewModel.verificationState.emit(VerificationState.VERIFICATION_IN_PROGRESS)
        (viewModel.wrappedSocket as SocketClient).sendEvent(
            event = EventMapper.toDomain(
                IdentifyMe(
                    when (verificationStatus) {
                        is IdentityStatus.ClaimedIdentity -> ClaimedIdentity(
                            displayName = verificationStatus.name,
                            email = verificationStatus.email
                        )
                        // The anonymous case is an object, so it is matched by equality and not by
                        // is.
                        IdentityStatus.AnonymousIdentity -> AnonymousIdentity
                        is IdentityStatus.VerificationToken -> Verified(
                            verificationToken = verificationStatus.token
                        )
                    }
                )
            )
        )
    }
}
