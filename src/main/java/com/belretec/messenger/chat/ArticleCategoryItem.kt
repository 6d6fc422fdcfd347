/*
 * Renders one knowledge base category as a list row. When the category is expanded, the title uses
 * the medium typeface and the icon is a minus; when collapsed, it uses the regular typeface and a
 * plus. The row is indented at the start by indent, and a tap passes the category's id to
 * clickHandler.
 */
package com.belretec.messenger.chat

import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class ArticleCategoryItem(
    category: KnowledgeBaseCategoryWithArticles,
    val clickHandler: (String) -> Unit,
    val indent: Int,
) : BindableItem<KnowledgeBaseCategoryWithArticles>(category) {

    override fun getBindingFactory() = BoardItemBinder
    override fun getLayoutId(): Int = R.layout.dixa_board_item

    override fun setBinding(binding: ViewBinding) {
        // The binding must be a FormItemBinding, or this cast throws a ClassCastException.
        bindView(binding as FormItemBinding)
    }

    fun bindView(binding: FormItemBinding) {
        binding.textViewItemTitle.apply {
            val category = item as KnowledgeBaseCategoryWithArticles
            text = category.title
            typeface =
                if (category.isExpanded) FontTypefaces.mediumTypeface else FontTypefaces.regularTypeface
            setStartPadding(indent)
        }
        binding.imageView.apply {
            setImageResource(
                if ((item as KnowledgeBaseCategoryWithArticles).isExpanded) {
                    R.drawable.ic_dixa_minus
                } else {
                    R.drawable.ic_dixa_plus
                }
            )
        }
        // The listener reads item only when tapped, so it reports the id of the category bound at
        // that moment.
        binding.root.setClickListener {
            clickHandler((item as KnowledgeBaseCategoryWithArticles).id)
        }
    }
}
