/*
 * Disconnects the socket component of the auth view model's controller on that component's IO
 * dispatcher. authComponent must be a VerificationController, or the cast throws a
 * ClassCastException.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class WithContextLambda(private val holder: AuthViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        (holder.authComponent as VerificationController).let { component ->
            withContext(component.socketComponent.dispatchers.ioDispatcher) {
                component.socketComponent.disconnect()
            }
        }
    }
}
