/*
 * List item that shows a knowledge base article as a link preview and reports clicks. Binding
 * fills the title and category, then attaches a click handler to the whole row.
 */
package com.belretec.messenger.chat

import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R
import com.belretec.messenger.chat.databinding.DixaLinkPreviewItemBinding

class LinkPreviewItem(
    item: KnowledgeBaseArticle,
    private val onClick: (articleId: String, url: String) -> Unit
) : BindableItem<KnowledgeBaseArticle>(item) {
    private val binder = LinkPreviewItemBinder()
    override fun getLayoutId() = R.layout.dixa_link_preview_item
    override fun getBindingFactory() = binder
    override fun setBinding(binding: ViewBinding) {
        // Casting here lets the lines below use the typed binding; any other binding type throws.
        binding as DixaLinkPreviewItemBinding
        binding.textLinkTitle.text = item.title
        binding.textLinkDescription.text = item.category
        // The click passes the article's id and url to the callback supplied at construction.
        ClickListenerUtils.setClickListener({ onClick(item.id, item.url) }, binding.root)
    }
}
