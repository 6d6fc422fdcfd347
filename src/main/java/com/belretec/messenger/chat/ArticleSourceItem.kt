/*
 * Shows one message source as a list row titled with its article. Tapping the row maps the
 * source's type to a BulletinBoardRepository and passes it, with the article id, to the given
 * callback.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class ArticleSourceItem(
    item: MessageSource,
    private val onSourceClick: (BulletinBoardRepository, String) -> Unit
) : BindableItem<MessageSource>(item) {

    private val messageSource = item

    private val bindingFactory = ArticleSourceBinder

    override fun setBinding(viewBinding: ViewBinding) {
        // The cast throws for any other binding type; getBindingFactory is typed to produce this
        // one.
        viewBinding as DixaItemArticleSourceBinding
        bindArticleSource(viewBinding)
    }

    override fun getBindingFactory(): Function1<View, DixaItemArticleSourceBinding> = bindingFactory

    override fun getLayoutId(): Int = R.layout.dixa_item_article_source

    fun bindArticleSource(binding: DixaItemArticleSourceBinding) {
        // The source and article id are read when the row is tapped, not when it is bound.
        binding.root.setClickListener {
            // Unknown source types fall back to Elevio
            val source =
                BulletinBoardRepository.values().firstOrNull { it.value == messageSource.type.value }
                    ?: BulletinBoardRepository.Elevio
            val articleId = messageSource.articleId
            onSourceClick(source, articleId)
        }
        binding.tvArticleTitle.text = item.title
    }
}
