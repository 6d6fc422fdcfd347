/*
 * A suspend function object that switches to the verification controller's IO dispatcher, runs
 * UserIdentificationSaver there, and resumes the caller on its own context once that work
 * finishes.
 */
package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ArticleLoadSuspendLambda(
    val verificationController: VerificationController,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(verificationController.dispatchers.ioDispatcher) { UserIdentificationSaver(verificationController)(this) }
    }
}
