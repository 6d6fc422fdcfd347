/*
 * Renders a chat row announcing that an agent left, putting the agent's name from the bound
 * AgentLeftChatEvent into the title.
 */
package com.belretec.messenger.chat

import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class AgentLeftItem(message: AgentLeftChatEvent) : BindableItem<AgentLeftChatEvent>(message) {

    private val binder = ReportSender

    override fun getLayoutId() = R.layout.dixa_item_agent_left_chat

    override fun getBindingFactory() = binder

    override fun setBinding(viewBinding: ViewBinding) {
        val binding = viewBinding as TitleBinding
        // requireNotNull throws IllegalArgumentException if no event is bound yet.
        val agentInfo = requireNotNull(item).agentInfo
        binding.titleView.text = binding.getString(R.string.dixa_message_agent_left_the_conversation, agentInfo.name)
    }
}
