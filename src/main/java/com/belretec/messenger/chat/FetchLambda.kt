/*
 * Runs verification on the source view model's auth component, cast to VerificationController.
 */
package com.belretec.messenger.chat

class FetchLambda(
    private val source: AuthViewModel
) {
    suspend fun fetch() {
        (source.authComponent as VerificationController).runVerification()
    }
}
