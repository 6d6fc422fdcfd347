/*
 * Stores the controller's pending identification result in auth storage, keeping the method chosen
 * by the result's type.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

class UserIdentificationSaver(private val repository: VerificationController) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val pendingIdentification = repository.pendingResult
        // A ClaimedIdentity is saved as a user identification and a VerificationToken as a user
        // verification. Any other value, null included, matches no branch, and nothing is stored.
        when (pendingIdentification) {
            is ClaimedIdentity -> {
                repository.repository.authStorage.putUserIdentification(pendingIdentification)
            }

            is VerificationToken -> {
                repository.repository.authStorage.putUserVerification(pendingIdentification)
            }
        }
    }
}
