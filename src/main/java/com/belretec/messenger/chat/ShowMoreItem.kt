/*
 * Shows a list row under a knowledge-base category that displays either a progress bar or a styled
 * more-articles title. Each time the row is bound, setBinding picks which one to show from the
 * category's article meta state. Clicking the title passes the category id to the click handler.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

public class ShowMoreItem(item: KnowledgeBaseCategoryWithArticles, clickHandler: (String) -> Unit, private val textStyle: Int) : BindableItem<KnowledgeBaseCategoryWithArticles>(item) {
    override fun getBindingFactory(): (View) -> ViewBinding = ShowMoreItemBinder
    override fun getLayoutId(): Int = R.layout.dixa_show_more_item
    private val clickHandler: (String) -> Unit = clickHandler

    public override fun setBinding(viewBinding: ViewBinding) {
        val binding = viewBinding as ShowMoreItemBinding
        val textView = binding.textViewItemTitle
        textView.text = binding.root.context.getString(R.string.dixa_knowledge_base_more_articles)
        binding.textViewItemTitle.applyStyle(this.textStyle)
        val item = this.item
        // In the Ready state the title is hidden and the progress bar is shown, and the early
        // return skips setting the click listener.
        if (item.articlesMeta.state == Ready.INSTANCE) {
            ViewVisibilityUtils.setVisible(binding.textViewItemTitle, false)
            ViewVisibilityUtils.setVisible(binding.progressMoreArticles, true)
            return
        }
        ViewVisibilityUtils.setVisible(binding.textViewItemTitle, true)
        ViewVisibilityUtils.setVisible(binding.progressMoreArticles, false)
        val root = binding.root
        // The listener reads this.item at click time, so the id passed is the one held by this
        // row's item.
        ClickListenerUtils.setClickListener({ this.onItemClicked(it) }, root)
    }

    private fun onItemClicked(root: View) {
        val clickHandler = this.clickHandler
        val item = this.item
        clickHandler.invoke(item.id)
    }
}
