/*
 * List row for a knowledge-base category that shows a "more articles" label, or a progress
 * indicator instead while the category's article metadata is in the BackgroundNotice state.
 * Outside that state the whole row is clickable and passes the category id to the click handler.
 * setBinding casts to ShowMoreItemBinding, so the binder factory must produce that type.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

public class ShowMoreArticlesItem(category: KbCategoryEntity, private val clickHandler: CategoryArticlesReference, private val textColor: Int) :
    BindableItem<KbCategoryEntity>(category) {
    private val viewBinder: Function1<View,ViewBinding>

    init {
        viewBinder = ShowMoreItemBinder
    }

    public override fun setBinding(binding: ViewBinding) {
        bindContent(binding as ShowMoreItemBinding)
    }

    public override fun getLayoutId(): Int {
        return R.layout.dixa_show_more_item
    }

    public override fun getBindingFactory(): Function1<View,ViewBinding> {
        return viewBinder
    }

    fun bindContent(binder: ShowMoreItemBinding) {
        val textView = binder.textViewItemTitle
        textView.text = binder.root.context.getString(R.string.dixa_knowledge_base_more_articles)!!
        textView.setTextColor(textColor)
        val emptyArticles = (item as KbCategoryEntity).articlesMeta
        // Null metadata counts as not loading, so the label shows and the row is clickable.
        if (emptyArticles?.state == BackgroundNotice.INSTANCE) {
            ViewVisibilityUtils.setVisible(textView, false)
            ViewVisibilityUtils.setVisible(binder.progressMoreArticles, true)
        } else {
            ViewVisibilityUtils.setVisible(textView, true)
            ViewVisibilityUtils.setVisible(binder.progressMoreArticles, false)
            val constraintLayout = binder.root

            ClickListenerUtils.setClickListener({ clickHandler.invoke((item as KbCategoryEntity).id) }, constraintLayout)
        }
    }
}
