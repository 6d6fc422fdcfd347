/*
 * Emits Ready on the owner's suggestions state, then emits whatever loadCategories returns.
 */
package com.belretec.messenger.chat

class FlowStateEmitter(
    private val owner: ArticleViewModel,
) {
    suspend fun emit() {
        owner.suggestionsState.emit(Ready.INSTANCE)
        val state = owner.loadCategories()
        owner.suggestionsState.emit(state)
    }
}
