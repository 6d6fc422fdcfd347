package com.belretec.messenger.chat

/**
 * Turns a connection state into a form action by its ordinal. The verification state is used only
 * for ordinal 2, where it is wrapped in Connected.
 */
class StateMapperLambda : suspend (ConnectionState, VerificationState) -> FormAction {

    override suspend fun invoke(connectionState: ConnectionState, verificationState: VerificationState): FormAction {
        val ordinal = connectionState.ordinal
        if (ordinal == 0) {
            return ConnectedStateOk.instance
        }
        if (ordinal == 1) {
            return ConnectingState.instance
        }
        if (ordinal == 2) {
            return Connected(verificationState)
        }
        // Any ordinal past 2 has no mapping.
        throw NoWhenBranchMatchedException()
    }
}
