package com.belretec.messenger.chat

import android.view.View
import com.belretec.messenger.R

public class ShowMoreItem(item: KnowledgeBaseCategoryWithArticles, clickHandler: CategoryClickHandler, private val textStyle: Int) : BindableItem<KnowledgeBaseCategoryWithArticles>(item) {
    override val bindingFactory: (View) -> ShowMoreItemBinding = ShowMoreItemBinder
    override val layoutId: Int = R.layout.dixa_show_more_item
    private val clickHandler: CategoryClickHandler = clickHandler

    public override fun bind(binding: ShowMoreItemBinding) {
        val textView = binding.textViewItemTitle
        // The title is set on every bind because recycled views may hold older text.
        textView.text = binding.root.context.getString(R.string.dixa_knowledge_base_more_articles)
        ChipStyler.applyStyle(binding.textViewItemTitle, this.textStyle)
        val item = this.item
        // A Ready status shows the spinner and hides the title, and no click listener is set in
        // that state.
        if (item.articlesMeta.status == LoadingStatus.Ready) {
            ViewVisibilityUtils.setVisible(binding.textViewItemTitle, false)
            ViewVisibilityUtils.setVisible(binding.progressMoreArticles, true)
            return
        }
        // The listener is set only in the non-Ready branch, so the row is clickable only when it
        // shows the title.
        ViewVisibilityUtils.setVisible(binding.textViewItemTitle, true)
        ViewVisibilityUtils.setVisible(binding.progressMoreArticles, false)
        val root = binding.root
        ClickListenerUtils.setClickListener({ this.onItemClicked(it) }, root)
    }

    private fun onItemClicked(root: View) {
        val clickHandler = this.clickHandler
        val item = this.item
        // Passes only the category id to the handler, not the whole item.
        clickHandler.invoke(item.id)
    }
}
