package com.belretec.messenger.chat

import android.view.View
import com.belretec.messenger.R

class BulletInBoardViewItem(
        private val bulletInBoardItem: BoardItem,
        private val clickHandler: OpenBulletinBoardReference
) : BindableItem<DixaBoardItemBinding>(bulletInBoardItem) {
    /**
     * Kept in a field so each call returns the same binder instead of creating a new reference.
     */
    private val bindingFactory = DixaBoardItemBinding::bind

    override fun bind(binding: DixaBoardItemBinding) = with(binding) {
        textViewItemTitle.text = bulletInBoardItem.title
        // Taps anywhere on the item's layout report this board item to the click handler.
        setClickListener(::onItemClicked, constraintLayout)
    }

    override fun getBindingFactory() = bindingFactory
    override fun getLayoutId() = R.layout.dixa_board_item

    private fun onItemClicked(view: View) {
        clickHandler(bulletInBoardItem)
    }

}
