/*
 * Runs a RefreshSessionTokenJob for the controller on its IO dispatcher and returns the job's
 * result to the caller.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.withContext

class RequestRunner(private val holder: VerificationController) {
    suspend fun execute(): Any? {
        val ioDispatcher = holder.dispatchers.ioDispatcher
        return withContext(ioDispatcher) { RefreshSessionTokenJob(holder).run() }
    }
}
