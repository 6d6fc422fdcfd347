/*
 * List row that toggles the bulletin board's length. It shows a "show less" label for EmptyItem
 * and a "show more" label with the hidden-item count for ShowMore; any other non-board model
 * leaves the text as it is. Every bind attaches the click handler to the whole row, whatever the
 * model.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class ShowMoreBulletinItem(val boardItem: ParcelableModel2, private val clickHandler: () -> Unit) :
    BindableItem<ParcelableModel2>(boardItem) {

    private val viewBinder = ShowMoreBulletinBinder.INSTANCE

    public override fun setBinding(binding: ViewBinding) {
        bindContent(binding as ShowMoreBulletinBinding)
    }

    public override fun getLayoutId(): Int {
        return R.layout.dixa_item_show_more_bulletin_board
    }

    public override fun getBindingFactory(): Function1<View,ViewBinding> {
        return viewBinder
    }

    fun bindContent(binder: ShowMoreBulletinBinding) {
        val textView = binder.textView
        val parcelableModel2 = boardItem
        // Board items keep the text they already have.
        if (parcelableModel2 !is BoardItems) {
            // EmptyItem is matched by equality, so this branch runs only for that exact value.
            if (parcelableModel2 == EmptyItem) {
                val string = binder.root.context.getString(R.string.dixa_bulletin_board_show_less)!!
                textView.text = string
            } else if (parcelableModel2 is ShowMore) {
                // For example, an exceededItems of 3 is passed as the string "3" into the
                // show-more format.
                textView.text =
                    binder.getString(
                        R.string.dixa_bulletin_board_show_more,
                        (boardItem as ShowMore).exceededItems.toString()
                    )!!
            }
        }

        val button = binder.constraintLayout

        ClickListenerUtils.setClickListener(
            { clickHandler() },
            button
        )
    }
}
