package com.belretec.messenger.chat

import com.belretec.messenger.R

/**
 * List row for a knowledge-base article showing its title and category.
 */
class LinkPreviewItem(
    item: KnowledgeBaseArticle,
    private val onClick: (articleId: String, url: String) -> Unit
) : BindableItem<KnowledgeBaseArticle, LinkPreviewItemBinding>(item) {
    private val binder = LinkPreviewBinder
    override fun getLayoutId() = R.layout.dixa_link_preview_item
    override fun getBinder() = binder
    /**
     * The click passes the article id and url captured from the item at bind time.
     */
    override fun bindView(binding: LinkPreviewItemBinding) {
        binding.titleView.text = item.title
        binding.categoryView.text = item.category
        setClickListener({ onClick(item.id, item.url) }, binding.root)
    }
}
