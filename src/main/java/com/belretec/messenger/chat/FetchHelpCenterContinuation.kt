/*
 * Calls the companion fetchHelpCenter for its repository with a null second argument and discards
 * the result.
 */
package com.belretec.messenger.chat

class FetchHelpCenterContinuation(private val owner: KnowledgeBaseRepository) {
    suspend fun resume() {
        (KnowledgeBaseRepository.Companion::fetchHelpCenter as suspend (KnowledgeBaseRepository, String?) -> Any?)(this.owner, null)
    }
}
