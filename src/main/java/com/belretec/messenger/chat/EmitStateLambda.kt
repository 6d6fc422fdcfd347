/*
 * Emits one form value's files to the failed-upload flow for a key.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

class EmitStateLambda(
    private val owner: FormUploadManager,
    private val keyPair: Pair<String, String>,
    private val values: Map<String, FormValue>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is emitted if that key is absent; getValue throws if values lacks the second
        // key.
        owner.failedUploads[keyPair.first]
            ?.emit(keyPair.second to values.getValue(keyPair.second).files)
    }
}
