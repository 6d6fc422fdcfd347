/*
 * Shows one search-result article as a list row: linked title text, an optional top divider and a
 * forward arrow. Tapping the row hands the article id to clickHandler. Bindings given to
 * setBinding must come from bindingFactory, because setBinding casts them to FormItemBinding.
 */
package com.belretec.messenger.chat

import androidx.viewbinding.ViewBinding

import android.view.View
import com.belretec.messenger.R

class SearchArticleItem(
    private val searchArticle: ArticleSummary,
    private val showTopDivider: Boolean = false,
    private val clickHandler: Function1<String, Any?>,
    private val maxLines: Int = 0
) : BindableItem<ArticleSummary>(searchArticle) {
    private val bindingFactory: Function1<View, FormItemBinding> = FormItemBinding::bind

    /**
     * Any binding not of type FormItemBinding throws ClassCastException here.
     */
    override fun setBinding(binding: ViewBinding) = bindArticle(binding as FormItemBinding)

    private fun bindArticle(binding: FormItemBinding) {
        binding.textViewItemTitle.text =
            TextLinkifier.htmlToLinkedText(searchArticle.title)
        // The title is capped at three lines before applyStyle runs with maxLines, whose default
        // is 0.
        binding.textViewItemTitle.setMaxLines(3)
        binding.textViewItemTitle.typeface = null
        binding.textViewItemTitle.applyStyle(maxLines)
        binding.viewTopDivider.setVisible(showTopDivider)
        binding.imageView.setImageResource(R.drawable.ic_dixa_arrow_front)
        ClickListenerUtils.setClickListener(
            { onRootClick(this, it) },
            binding.getRoot()
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.dixa_board_item
    }

    override fun getBindingFactory(): Function1<View, FormItemBinding> {
        return bindingFactory
    }

    companion object {
        /**
         * The clicked view is ignored. Only the article id is passed, and whatever the handler
         * returns is dropped.
         */
        private fun onRootClick(item: SearchArticleItem, it: View) {
            item.clickHandler.invoke(item.searchArticle.id)
        }
    }
}
