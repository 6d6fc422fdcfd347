/*
 * Renders one category row in a list. The title is drawn in the given colour, with a medium
 * typeface and a minus icon when the category is expanded, and a regular typeface with a plus icon
 * when it is collapsed. Clicking the row passes the category's id to the click handler.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class BoardCategoryItem(
    category: KbCategoryEntity,
    private val clickHandler: ToggleSectionReference,
    private val textColor: Int
) : BindableItem<KbCategoryEntity>(category) {
    private val bindingFactory = BoardItemBinder

    /**
     * The binding must be a FormItemBinding, or the cast throws.
     */
    override fun setBinding(binding: ViewBinding) = bindItem(binding as FormItemBinding)

    override fun getLayoutId() = R.layout.dixa_board_item

    override fun getBindingFactory() = bindingFactory

    /** Set fields in a list content view.  */
    fun bindItem(binding: FormItemBinding) {
        val category = item
        with(binding.textViewItemTitle) {
            text = category.title
            typeface =
                if (category.isExpanded)
                    FontTypefaces.mediumTypeface
                else
                    FontTypefaces.regularTypeface
            setTextColor(textColor)
        }
        binding.imageView.setImageResource(
            if (category.isExpanded) {
                R.drawable.ic_dixa_minus
            } else {
                R.drawable.ic_dixa_plus
            }
        )
        // The listener is set again on every bind, and onItemClicked reads item when the click
        // happens.
        ClickListenerUtils.setClickListener(::onItemClicked, binding.root)
    }

    private fun onItemClicked(view: View) {
        clickHandler(item.id)
    }
}
