/*
 * Fills one conversation-list row from a ConversationUiItem. The owner decides the name and
 * avatar, the kind of the last message decides the preview line, the unseen count drives a capped
 * badge, and the timestamp is formatted with a pattern string. setBinding runs these steps in
 * order on the cast binding and ends by wiring the row's click. The click turns the item into a
 * conversation summary for the handler. getLayoutId and getBindingFactory are the BindableItem
 * overrides that supply the row's layout and its binding builder.
 */
package com.belretec.messenger.chat

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.core.view.updateLayoutParams
import com.belretec.messenger.R

/**
 * An empty brandLogo counts as no logo, so a row with no agent falls back to an avatar built from
 * the organization name on white colors.
 */
public class ConversationItemHolder(
    private val conversation: ConversationUiItem,
    private val brandLogo: String,
    private val clickHandler: OpenConversationReference
) : BindableItem<ConversationUiItem>(conversation) {

    override fun getLayoutId(): Int = R.layout.dixa_conversations_item

    /**
     * Whatever ConversationItemBinderFunction returns is cast to DixaConversationsItemBinding, so
     * any other binding type fails with ClassCastException when a row is built.
     */
    override fun getBindingFactory(): (View) -> DixaConversationsItemBinding =
        { ConversationItemBinderFunction.invoke(it) as DixaConversationsItemBinding }

    override fun setBinding(viewBinding: ViewBinding) {
        val binding = viewBinding as DixaConversationsItemBinding
        when (val owner = conversation.owner) {
            is Agent -> {
                binding.run {
                    textViewAgentName.text = owner.agentInfo.name
                    textViewAgentName.setVisible(true)
                    // Only an agent type of exactly "chatbot" turns on useBorder2; any other
                    // string, including a different casing, keeps the default border.
                    val isFin = owner.agentInfo.type == "chatbot"
                    assignedAgentPhotoView.reset()
                    assignedAgentPhotoView.setAgent(
                        agentName = owner.agentInfo.name,
                        avatarUrl = owner.agentInfo.avatarUrl,
                        useBorder2 = isFin
                    )
                }
            }
            is NoAgent -> {
                val orgName = conversation.organizationName
                binding.run {
                    textViewAgentName.text = orgName
                    // The organization name is assigned but the label is hidden, so the name text
                    // shows only when an agent is assigned.
                    textViewAgentName.setVisible(false)
                    if (brandLogo.isNotEmpty()) {
                        assignedAgentPhotoView.reset()
                        // With a logo, the logo URL is the avatar and the agent name is empty.
                        assignedAgentPhotoView.setAgent(agentName = "", avatarUrl = brandLogo)
                    } else {
                        assignedAgentPhotoView.apply {
                            // Without a logo, the view is not reset; both colors are set to white
                            // and the organization name goes in with no avatar URL.
                            setColors(
                                getColor(R.color.dixa_white),
                                getColor(R.color.dixa_white)
                            )
                            setAgent(orgName, null)
                        }
                    }
                }
            }
        }

        val status = conversation.stage
        binding.run {
            // The fallback for a missing last message depends on stage: OPEN gives the "no text"
            // string and every other stage gives the "no messages sent" string.
            val defaultPreviewMessage = if (status == ConversationStatus.OPEN) {
                R.string.dixa_last_message_no_text
            } else {
                R.string.dixa_no_messages_sent
            }
            val messageText = when (val lastMessage = this@ConversationItemHolder.conversation.lastMessageInfo) {
                is Attachment -> {
                    // A user-sent attachment has its name wrapped in the user prefix string, while
                    // agent or other senders show the bare attachment name.
                    val prefix = when (lastMessage.sender) {
                        is UserSender -> root.context.getString(
                            R.string.dixa_last_message_user_prefix,
                            lastMessage.name
                        )
                        else -> lastMessage.name
                    }
                    prefix
                }
                is TextMessage -> {
                    when (lastMessage.sender) {
                        is UserSender -> root.context.getString(
                            R.string.dixa_last_message_user_prefix,
                            lastMessage.text
                        )
                        is AgentId -> {
                            val text = lastMessage.text
                            // The agent name is taken from the conversation owner, not the
                            // message, so an agent message in a NoAgent conversation is formatted
                            // with an empty name.
                            val agentName =
                                (this@ConversationItemHolder.conversation.owner as? Agent)
                                    ?.agentInfo?.name ?: ""
                            root.context.getString(R.string.dixa_last_message_agent, agentName, text)
                        }
                        else -> lastMessage.text
                    }
                }
                is ContactFormRequest -> root.context.getString(R.string.dixa_contact_form)
                is ContactFormMessage -> root.context.getString(
                    R.string.dixa_last_message_user_prefix,
                    lastMessage.message
                )
                is CustomerSatisfactionRequest -> {
                    lastMessage.followUpQuestion
                }
                is CustomerSatisfactionResponse -> {
                    // A comment is previewed when present; otherwise the score, for example 4
                    // becoming "4", is formatted into the score reply string, and both cases get
                    // the user prefix.
                    val previewMessage = lastMessage.comment
                        ?: root.context.getString(
                            R.string.dixa_csat_score_reply,
                            lastMessage.score.toString()
                        )
                    root.context.getString(R.string.dixa_last_message_user_prefix, previewMessage)
                }

                is ChatMenuRequest -> lastMessage.message
                is ChatMenuResponse -> root.context.getString(
                    R.string.dixa_last_message_user_prefix,
                    root.context.getString(R.string.dixa_chat_menu_reply)
                )

                is ChatInputRequest -> lastMessage.message
                is ChatInputResponse -> root.context.getString(
                    R.string.dixa_last_message_user_prefix,
                    lastMessage.answer
                )

                is FormRequest -> lastMessage.labels?.title
                    ?: root.context.getString(R.string.dixa_form_request)

                is FormResponse -> root.context.getString(
                    R.string.dixa_last_message_user_prefix,
                    root.context.getString(R.string.dixa_chat_form_submitted)
                )

                // A null last message uses the stage-based default chosen above, and any kind not
                // listed here gives an empty preview.
                null -> root.context.getString(defaultPreviewMessage)
                else -> ""
            }

            // The preview goes through toPlainText with the "text/html" type before it is shown.
            textViewLastMessage.text = messageText.toPlainText("text/html")
        }

        binding.run {
            if (conversation.unseenMessagesCounter > 0) {
                // Counts from 1 to 99 show as digits and 100 or more shows "99+". Zero or negative
                // hides the badge and clears its background with resource 0.
                val counterText =
                    if (conversation.unseenMessagesCounter <= 99) conversation.unseenMessagesCounter.toString()
                    else "99+"
                textViewUnseenMessagesBadge.text = counterText
                constraintLayoutUnseenMessagesBadge.setVisible(true)
                constraintLayoutUnseenMessagesBadge.setBackgroundResource(R.drawable.dixa_rounded_corner_grey_background)
                constraintLayoutUnseenMessagesBadge.backgroundTintList
            } else {
                constraintLayoutUnseenMessagesBadge.setVisible(false)
                constraintLayoutUnseenMessagesBadge.setBackgroundResource(0)
            }
        }

        binding.run {
            // A null timestamp sets the date text to null, yet the date view is still made visible
            // below.
            textViewConversationDate.text = conversation.timestamp?.let { TimestampUtils.formatTimestamp(it,
                root.context.getString(R.string.dixa_conversation_readable_timestamp_pattern)
            ) }
            with(assignedAgentPhotoView) {
                // The same margins of 24dp start and 16dp top and bottom are applied on every
                // bind, whatever the owner.
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart =
                        24.dpToPx()
                    topMargin = 16.dpToPx()
                    bottomMargin = 16.dpToPx()
                }
            }
        }
        binding.textViewConversationDate.setVisible(true)
        binding.itemBottomDivider.setVisible(true)

        setupClickListener()

    }

    private fun setupClickListener() {
        // If the binding is null, no listener is attached.
        binding?.root?.let { root ->
            ClickListenerUtils.setClickListener(::onItemClicked, root)
        }
    }

    private fun onItemClicked(view: View) {
        // Each click maps the conversation this row was built with into a summary and passes it to
        // clickHandler.
        clickHandler.invoke(ConversationMapper.toConversationSummary(conversation))
    }
}
