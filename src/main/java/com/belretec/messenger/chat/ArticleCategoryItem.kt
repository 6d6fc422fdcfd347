package com.belretec.messenger.chat

import com.belretec.messenger.R

class ArticleCategoryItem(
    category: KnowledgeBaseCategoryWithArticles,
    val clickHandler: CategoryClickHandler,
    val indent: Int,
) : BindableItem<DixaBoardItemBinding>(category) {

    /**
     * Passing DixaBoardItemBinding::bind means the binding is created from the view inflated from
     * layoutId.
     */
    override val bindingInflater = DixaBoardItemBinding::bind
    override val layoutId: Int = R.layout.dixa_board_item

    override fun setBinding(binding: DixaBoardItemBinding) {
        bindView(binding)
    }

    fun bindView(binding: DixaBoardItemBinding) {
        binding.textViewItemTitle.apply {
            val category = item as KnowledgeBaseCategoryWithArticles
            text = category.title
            // An expanded category shows a medium-weight title and a minus icon; a collapsed one
            // shows the regular weight and a plus icon.
            typeface =
                if (category.isExpanded) DixaTypeface.sansSerifMedium else DixaTypeface.sansSerif
            TextStyler.setStartPadding(this, indent)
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
        // The item is read when the click happens, so the handler gets the id of the category
        // bound at that time.
        binding.root.setClickListener {
            clickHandler((item as KnowledgeBaseCategoryWithArticles).id)
        }
    }
}
