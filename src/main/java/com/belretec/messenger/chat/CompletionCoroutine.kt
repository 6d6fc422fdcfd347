/*
 * Runs verification by casting the owner's auth component to VerificationController; any other
 * component type makes the cast throw.
 */
package com.belretec.messenger.chat

private class CompletionCoroutine(private val owner: FrontPageViewModel) {
    suspend fun execute() {
        val provider = owner.authComponent as VerificationController
        
        provider.runVerification()
    }
}
