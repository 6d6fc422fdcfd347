/*
 * Closing "view all" row card. It reuses the row card layout, blanks its content and shows only
 * the view-all button.
 */
package io.drasalio.app.view.displayitems.adapteritems

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.drasalio2.R

class ViewAllRowCardItem : AbstractItem<ViewAllRowCardItem, ViewAllRowCardItem.ViewHolder>() {
    /**
     * Its own view type keeps these holders, whose button is made visible, from being reused for
     * RowCardItem, whose bind never touches that button.
     */
    override fun getType(): Int = R.id.row_card_view_all_item

    override fun getLayoutRes(): Int = R.layout.display_item_row_card

    override fun getViewHolder(v: View): ViewHolder =
        ViewHolder(v)

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<ViewAllRowCardItem>(view) {
        private val titleTextView = view.findViewById<TextView>(R.id.titleTextView)!!
        private val subtitleTextView = view.findViewById<TextView>(R.id.subtitleTextView)!!
        private var imageView = view.findViewById<ImageView>(R.id.imageView)!!
        private var chevronImageView = view.findViewById<ImageView>(R.id.chevronImageView)!!
        private var viewAllButton = view.findViewById<TextView>(R.id.viewAllButton)!!
        private var infoView = view.findViewById<View>(R.id.infoView)!!

        override fun bindView(item: ViewAllRowCardItem, payloads: List<Any>) {
            titleTextView.text = null
            subtitleTextView.text = null
            imageView.setImageDrawable(null)
            // INVISIBLE keeps the space taken by the image and info views, so the card keeps its
            // layout size. The chevron is set to GONE and gives up its space.
            imageView.visibility = View.INVISIBLE
            infoView.visibility = View.INVISIBLE
            chevronImageView.visibility = View.GONE
            viewAllButton.visibility = View.VISIBLE
        }

        // bindView starts no load and sets every view it uses, so nothing needs undoing here.
        override fun unbindView(item: ViewAllRowCardItem) {
            // Nothing to do
        }
    }
}
