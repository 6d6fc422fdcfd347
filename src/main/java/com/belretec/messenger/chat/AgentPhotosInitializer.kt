/*
 * Fills the chat header's agent photos once default agents are available. When the fragment's
 * conversation arguments hold a non-empty agent name, only the middle photo view shows that agent
 * and the agent is stored in the fragment's currentAgent. Otherwise the left, middle and right
 * views get the first, second and third default agents.
 */
package com.belretec.messenger.chat

class AgentPhotosInitializer(private val chatFragment: ChatFragment) : Function1<DefaultAgents, Unit> {
    override fun invoke(agents : DefaultAgents) : Unit {
        val header = chatFragment.binding.agentHeader

        val agentName = chatFragment.conversationArgs.value?.agentName
        val agentAvatarUrl = chatFragment.conversationArgs.value?.agentAvatarUrl
        val agentType = chatFragment.conversationArgs.value?.agentType
        // A missing collapsed flag counts as false, so the photo expands unless the arguments say
        // otherwise.
        val isCollapsed = (chatFragment.conversationArgs.value?.collapsed ?: false) == true
        // Only the exact string "chatbot" marks a chatbot; any other or null type gives AgentInfo
        // a null type.
        val isChatbot = agentType == "chatbot"

        if (agentName != null && agentName.isNotEmpty()) {
            // A single agent taken from the conversation arguments
            val agentInfo = AgentInfo(agentName, agentAvatarUrl, if (isChatbot) "chatbot" else null)
            // Compared before currentAgent is overwritten below, so collapse or expand runs only
            // when the agent differs from the one stored by the previous call.
            val changed = chatFragment.currentAgent != agentInfo

            header.imageViewAgentPhoto.setAgent(agentName, agentAvatarUrl, isChatbot)
            chatFragment.currentAgent = agentInfo

            if (changed) {
                if (isCollapsed) {
                    header.imageViewAgentPhoto.collapse()
                } else {
                    header.imageViewAgentPhoto.expand()
                }
            }
        } else {
            // No agent in the arguments: show the default agents
            chatFragment.setAgentPhoto(header.imageViewAgentLeftPhoto, agents.firstAgent)
            chatFragment.setAgentPhoto(header.imageViewAgentPhoto, agents.secondAgent)
            chatFragment.setAgentPhoto(header.imageViewAgentRightPhoto, agents.thirdAgent)
        }
    }
}
