/*
 * On the owner's IO dispatcher, loads the agents, orders them and requests their messages.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.withContext

class LoadConversationsJob(val owner: ChatDataBinderImpl) {
    suspend fun run() {
        withContext(owner.dispatchers.io) {
            owner.getAllAgentsAsync()
            // Verified agents come first; within each group, named agents come before blank ones,
            // since false sorts before true.
            val verifiedAgents = owner.agents.sortedWith(compareByDescending<AgentEntity> { it.isVerified }.thenBy { it.fullName.isNullOrBlank() })
            (owner.getAllMessagesForVerifiedAgentsAsync(verifiedAgents))
        }
    }
}
