/*
 * Binds one received chat message into its list row: title and body text, a vertical list of link
 * previews, the agent's avatar and an optional sent-time label. The body uses the preformatted
 * messageText when one is given, and otherwise the item's raw text formatted by content type. When
 * both are empty, the title takes the body's place. Link previews go through this item's own
 * adapter, and each preview is wired to the same click callback.
 */
package com.belretec.messenger.chat

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class ReceivedMessageItem(
    receivedMessage: ReceivedMessage,
    private val messageText: SpannableString?,
    private val links: List<KnowledgeBaseArticle>,
    private val linkClickListener: (articleId: String, url: String) -> Unit
) : BindableItem<ReceivedMessage>(receivedMessage) {
    private val bindingFactory = MessageReceivedBinderFunction
    /**
     * Created once per item and attached to the row's recycler view on every bind, so a recycled
     * row shows this item's previews.
     */
    private val attachmentsAdapter: ListItemAdapter = ListItemAdapter()

    override fun setBinding(binding: ViewBinding) {
        // The cast fails if the view was not inflated through this item's binding factory and
        // layout.
        binding as DixaItemMessageReceivedBinding

        // Apply text styles (valid for received messages)
        if (item.text.isEmpty() && messageText.isNullOrEmpty()) {
            binding.textViewTitle.visibility = View.GONE
            ViewVisibilityUtils.setFormattedText(binding.textViewMessage, item.title.orEmpty(), item.contentType)
        } else {
            // The title view is shown when there is a title and hidden otherwise.
            if (item.title?.isNotEmpty() == true) {
                binding.textViewTitle.visibility = View.VISIBLE
                ViewVisibilityUtils.setFormattedText(binding.textViewTitle, item.title.orEmpty(), item.contentType)
            } else {
                binding.textViewTitle.visibility = View.GONE
            }
            if (messageText != null) {
                binding.textViewMessage.apply {
                    // Removes mask
                    autoLinkMask = 0
                    text = messageText.trim()
                    movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                ViewVisibilityUtils.setFormattedText(binding.textViewMessage, item.text, item.contentType)
            }
        }

        ViewVisibilityUtils.setVisible(binding.includeLinkPreview.root, links.isNotEmpty())

        // Adapter and layout manager are set on every bind; the divider is added only once
        // per view, so a recycled view that is rebound keeps a single divider.
        with(binding.includeLinkPreview.recyclerView) {
            adapter = attachmentsAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val dividerItemDecoration = DividerItemDecoration(
                binding.includeLinkPreview.root.context,
                RecyclerView.VERTICAL
            )
            dividerItemDecoration.apply {
                setDrawable(
                    ColorDrawable(
                        binding.getColor(R.color.dixa_light_neutral)
                    )
                )
            }
            if (itemDecorationCount == 0) {
                addItemDecoration(dividerItemDecoration)
            }
        }
        // Each article becomes a preview item that carries the shared linkClickListener. With no
        // links the list is empty and the container stays hidden.
        attachmentsAdapter.submitList(links.map { LinkPreviewItem(it, linkClickListener) })
        val agentInfo = item.agentInfo
        // A message counts as a chatbot's only when agentInfo exists and its type is exactly
        // "chatbot". With no agentInfo the avatar gets an empty name and a null URL but stays
        // visible.
        val isChatbot = (agentInfo != null) && agentInfo.type == "chatbot"
        binding.imageViewAgentPhoto.apply {
            reset()
            setAgent(agentInfo?.name.orEmpty(), agentInfo?.avatarUrl, isChatbot, 10)

            visibility = View.VISIBLE
        }
        // A hidden timestamp returns early. Visibility is set on every bind in both branches, so a
        // recycled row does not keep the previous row's state.
        if (!item.timestampVisible) {
            binding.textViewTimeStamp.visibility = View.GONE
            return
        }

        binding.textViewTimeStamp.text =
            SentIntervalFormatter.formatSentInterval(item, binding.root.context)
        binding.textViewTimeStamp.visibility = View.VISIBLE
    }

    override fun getBindingFactory(): Function1<View, DixaItemMessageReceivedBinding> = bindingFactory

    override fun getLayoutId(): Int = R.layout.dixa_item_message_received
}
