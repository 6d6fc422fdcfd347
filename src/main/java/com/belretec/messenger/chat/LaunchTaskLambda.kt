/*
 * Given a scope, launches a coroutine that passes the query to the owner's repository
 * SaveSessionToken, and returns its Job so the caller can cancel or join it.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchTaskLambda(private val owner: VerificationController, private val query: String) {
    operator fun invoke(it: CoroutineScope): Job {
        return it.launch { owner.repository.SaveSessionToken(query) }
    }
}
