/*
 * Binds an agent-joined chat event into its list row, filling the joined-conversation text and the
 * agent's photo view from the item's agent info.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class AgentJoinedChatItem(message: AgentJoinedChat) : BindableItem<AgentJoinedChat>(message) {

    override fun getLayoutId(): Int = R.layout.dixa_item_agent_joined_chat

    override fun setBinding(viewBinding: ViewBinding) {
        (viewBinding as DixaItemAgentJoinedChatBinding).also { binding ->
            val agent = item.agentInfo
            // Only the exact, case-sensitive type "chatbot" marks the agent as a bot.
            val agentIsBot = agent.type == "chatbot"
            binding.textViewJoinedConversation.text = binding.getString(R.string.dixa_message_agent_joined_the_conversation, agent.name)
            with(binding.agentPhotoView) {
                // reset runs before setAgent on every bind.
                reset()
                setAgent(agent.name, agent.avatarUrl, agentIsBot, 10)
            }
        }
    }

    override fun getBindingFactory(): (View) -> DixaItemAgentJoinedChatBinding = AgentJoinedChatBinder
}
