/*
 * Renders one bulletin board entry as a list row that shows its title, and passes taps on that row
 * to the caller's handler along with the same entry.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class BulletInBoardViewItem(
        private val bulletInBoardItem: BoardItems,
        private val clickHandler: (BoardItems) -> Unit
) : BindableItem<BoardItems>(bulletInBoardItem) {
    private val bindingFactory = BoardItemBinder

    /**
     * The binding must be a FormItemBinding, otherwise the cast throws a ClassCastException.
     */
    override fun setBinding(binding: ViewBinding) = with(binding as FormItemBinding) {
        textViewItemTitle.text = bulletInBoardItem.title
        ClickListenerUtils.setClickListener(::onItemClicked, layout)
    }

    override fun getBindingFactory() = bindingFactory
    override fun getLayoutId() = R.layout.dixa_board_item

    private fun onItemClicked(view: View) {
        clickHandler(bulletInBoardItem)
    }

}
