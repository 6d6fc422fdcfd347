/*
 * Emits null through the FilteringCollector2 it is called on.
 */
package com.belretec.messenger.chat

private suspend fun FilteringCollector2.resumeEmit() {
    emit(null)
}
