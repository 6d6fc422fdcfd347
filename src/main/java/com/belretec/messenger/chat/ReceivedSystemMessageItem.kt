/*
 * Binds a received system message into a chat row: title and body (or the title alone as the
 * body), optional sub-text, a list of link previews, a collapsible list of article sources, an
 * agent avatar and an optional timestamp. The two list adapters live as long as the item, and each
 * setBinding call hands them fresh item lists. bindArticleSources prepares the article badge.
 * Tapping the badge calls toggleArticleSources, which expands or collapses the sources list and
 * turns the chevron. Link and source taps go to the matching callback when one is given, otherwise
 * to a handler that does nothing.
 */
package com.belretec.messenger.chat

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class ReceivedSystemMessageItem(
    receivedMessage: SystemReceivedMessage,
    private val organizationName: String,
    private val messageText: SpannableString?,
    private val links: List<KnowledgeBaseArticle>,
    private val callbacks: MessageCallbacks?,
) : BindableItem<SystemReceivedMessage>(receivedMessage) {

    /**
     * Holds ReceivedSystemMessageBinder; its invoke is what getBindingFactory returns.
     */
    private val clickListener = ReceivedSystemMessageBinder
    /**
     * Both adapters are created once per item, so every bind reuses them and submitList only
     * replaces their contents.
     */
    private val linksAdapter = ListItemAdapter()
    private val sourcesAdapter = ListItemAdapter()

    override fun getBindingFactory(): (View) -> ViewBinding = clickListener::invoke

    override fun getLayoutId(): Int = R.layout.dixa_item_message_received_system

    override fun setBinding(binding: ViewBinding) {
        binding as MessageReceivedSystemBinding
        // The body counts as present when either the raw text or the preformatted messageText is
        // non-empty; this branch leaves the title view's visibility untouched.
        if ((item as SystemReceivedMessage).text.isEmpty() && messageText.isNullOrEmpty()) {
            // No body text: the title is shown in the message view
            binding.textViewMessage.setFormattedText(item.title.orEmpty(), item.contentType)
        } else {
            (item as SystemReceivedMessage).title.let { title ->
                val contentType = item.contentType
                if (title.isNullOrEmpty()) {
                    binding.textViewTitle.gone()
                } else {
                    binding.textViewTitle.visible()
                    binding.textViewTitle.setFormattedText(title, contentType)
                }
            }
            (item as SystemReceivedMessage).text.let { text ->
                val contentType = item.contentType
                if (text.isEmpty() && messageText.isNullOrEmpty()) {
                    binding.textViewMessage.gone()
                } else {
                    // Preformatted messageText wins over the raw text. autoLinkMask 0 stops the
                    // view from detecting links on its own, so only the spans already in
                    // messageText act as links, and LinkMovementMethod makes those spans respond
                    // to taps.
                    messageText?.let {
                        binding.textViewMessage.apply {
                            autoLinkMask = 0
                            this.text = messageText.trim()
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                    } ?: binding.textViewMessage.setFormattedText(text, contentType)
                }
            }
        }
        binding.textViewSubText.apply {
            // Hidden for null or empty sub-text, but the text is assigned either way.
            setVisible(!item.subText.isNullOrEmpty())
            text = item.subText
        }
        binding.linksContainer.run {
            root.setVisible(links.isNotEmpty())
            // Each bind sets the adapter and layout manager again; the divider decoration is only
            // added when the list has none yet.
            recyclerView.run {
                adapter = linksAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                val dividerItemDecoration =
                    DividerItemDecoration(binding.linksContainer.root.context, LinearLayoutManager.VERTICAL)
                val lightGray = binding.linksContainer.getColor(R.color.dixa_light_neutral)
                dividerItemDecoration.setDrawable(ColorDrawable(lightGray))
                if (itemDecorationCount == 0) addItemDecoration(dividerItemDecoration)
            }
            // With no onLinkClick callback, each preview gets a two-argument handler that does
            // nothing.
            linksAdapter.submitList(links.map { LinkPreviewItem(it, callbacks?.onLinkClick ?: { _, _ -> }) })
        }
        binding.bindArticleSources()
        binding.avatar.apply {
            // Only the exact subtype string "chatbot" marks the agent as a bot.
            val isChatBot = item.subType == "chatbot"
            hide()
            setAgent(
                organizationName,
                item.avatarUrl,
                isChatBot
            )
        }
        // The timestamp is formatted from the item and context only when timestampVisible is set.
        if (!item.timestampVisible) {
            binding.textViewTimeStamp.gone()
        } else {
            binding.textViewTimeStamp.text = SentIntervalFormatter.formatSentInterval(item, binding.root.context)
            binding.textViewTimeStamp.visible()
        }
    }

    private fun MessageReceivedSystemBinding.bindArticleSources() {
        val sources = (item as SystemReceivedMessage).sources
        articleBadge.apply {
            // Hiding the badge first keeps it hidden when sources is null; an empty list also
            // stays hidden, though its empty adapter list is still submitted.
            root.gone()
            sources?.let {
                root.isVisible = sources.isNotEmpty()
                root.setClickListener {
                    toggleArticleSources(articleBadge)
                }
                articleSourcesList.run {
                    adapter = sourcesAdapter
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    val dividerItemDecoration =
                        DividerItemDecoration(articleBadge.root.context, LinearLayoutManager.VERTICAL)
                    val transparent = articleBadge.getColor(android.R.color.transparent)
                    dividerItemDecoration.setDrawable(ColorDrawable(transparent))
                    if (articleSourcesList.itemDecorationCount == 0) articleSourcesList.addItemDecoration(dividerItemDecoration)
                }
                // Every source is cast to MessageSource, so an element of any other type throws
                // ClassCastException.
                sourcesAdapter.submitList(it.map { source -> ArticleSourceItem(source as MessageSource, callbacks?.onSourceClick ?: { _, _ -> }) })
            }
        }
    }

    private fun toggleArticleSources(badge: ArticleBadgeBinding) {
        // The expanded state is read from the list's visibility rather than kept in a separate
        // flag.
        val isExpanded = badge.articleSourcesList.visibility == View.VISIBLE
        if (isExpanded) {
            badge.articleSourcesList.collapseWithAnimation()
        } else {
            badge.articleSourcesList.showWithAnimation()
        }
        badge.chevron.apply {
            // rotationBy is relative, so each tap adds 180 degrees over 300 ms, and two taps bring
            // the chevron back to its starting orientation.
            animate().rotationBy(180f).setDuration(300).start()
        }
    }
}
