/*
 * Sends the files of one FormValue to the emitter held in owner.failedUploads under pair.first,
 * and does nothing when no emitter is held there.
 */
package com.belretec.messenger.chat

class EmitAgentUpdateJob(
    val owner: FormUploadManager,
    val pair: Pair<String, String>,
    val agents: Map<String, *>,
) {
    suspend fun run() {
        val emitAgentUpdate = owner.failedUploads[pair.first]
        if (emitAgentUpdate != null) {
            val files = (agents.getValue(pair.second) as FormValue).files
            emitAgentUpdate.emit(pair.second to files)
        }
    }
}
