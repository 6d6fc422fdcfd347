package com.belretec.messenger.chat

import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

/**
 * Article item to be placed inside the knowledge base search result list.
 * Shows highlighted title from search results.
 */
class ArticleSearchItem(
    searchArticle: KnowledgeBaseArticle2,
    private val showDivider: Boolean = false,
    private val clickHandler: (String) -> Unit,
    @StyleRes private val textStyle: Int = 0,
) : BindableItem<KnowledgeBaseArticle2>(searchArticle) {
    override fun getBindingFactory() = BoardItemBinder
    override fun getLayoutId() = R.layout.dixa_board_item

    override fun setBinding(viewBinding: ViewBinding) {
        bindArticle(viewBinding as FormItemBinding)
    }

    fun bindArticle(binding: FormItemBinding) =
        with(binding) {
            textViewItemTitle.apply {
                // Show highlighted title snippet from search results if available.
                text = item.titleHighlight?.firstOrNull()?.htmlToLinkedText() ?: item.title
                maxLines = 3
                // Clears any typeface left from an earlier bind of a reused view before the style
                // is applied.
                typeface = null
                applyStyle(textStyle)
            }
            viewTopDivider.setVisible(showDivider)

            imageView.setImageResource(R.drawable.ic_dixa_arrow_front)

            root.setClickListener {
                clickHandler(item.id)
            }
        }
}
