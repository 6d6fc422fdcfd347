/*
 * Reacts to each command result from a flow by updating the socket component's verification state
 * and its connection job. Success emits VERIFICATION_SUCCEED and relaunches the connection job. A
 * SessionError maps its reason to a failure state and cancels the job. Other results are ignored.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VerificationResultCollector(
    val vm: SocketComponent
) : FlowCollector<BaseEntity2> {
    override suspend fun emit(value: BaseEntity2) {
        handleCommandResult(value)
    }

    suspend fun handleCommandResult(commandResult: BaseEntity2) {
        when (commandResult) {
            is AppStateValue -> {
                Logger.info("Identity verified!")
                vm.verificationState.emit(VerificationState.VERIFICATION_SUCCEED)
                // Cancels the previous job before the reference is replaced by the newly launched
                // one.
                vm.connectionJob?.cancel()
                vm.connectionJob = vm.scope.launch(block = CollectLatestLambda(vm))
            }
            is SessionError -> {
                Logger.error("Command execution failed: ${commandResult.reason}")
                when {
                    // Reasons are matched top to bottom: the first two by equality with fixed
                    // objects, the third by type.
                    commandResult.reason == EmptyResult -> vm.verificationState.emit(VerificationState.VERIFICATION_FAILED)
                    commandResult.reason == IdentityNotVerifiedDetail -> vm.verificationState.emit(VerificationState.NOT_VERIFIED)
                    commandResult.reason is IdentificationRequired -> {
                        // Stores the required identification kind on the component before
                        // signalling the delayed state.
                        vm.connectionIdentity = (commandResult.reason).kind
                        vm.verificationState.emit(VerificationState.VERIFICATION_DELAYED)
                    }
                    else -> Logger.error("Unhandled command execution failed reason: ${commandResult.reason}")
                }
                // Runs for every SessionError reason, including unhandled ones.
                vm.connectionJob?.cancel()
            }
            else -> {}
        }
    }
}
