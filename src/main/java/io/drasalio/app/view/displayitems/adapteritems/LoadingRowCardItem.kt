/*
 * Placeholder row card shown while content loads. It blanks the text, fills the image with a
 * themed placeholder color and hides the chevron.
 */
package io.drasalio.app.view.displayitems.adapteritems

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.core.extensions.resolveColorRes
import io.drasalio.drasalio2.R

class LoadingRowCardItem : AbstractItem<LoadingRowCardItem, LoadingRowCardItem.ViewHolder>() {
    /**
     * This type is separate from RowCardItem even though they share a layout, so holders are not
     * recycled between the two item classes.
     */
    override fun getType(): Int = R.id.row_card_loading_item

    override fun getLayoutRes(): Int = R.layout.display_item_row_card

    override fun getViewHolder(v: View): ViewHolder =
        ViewHolder(v)

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<LoadingRowCardItem>(view) {
        private val titleTextView = view.findViewById<TextView>(R.id.titleTextView)!!
        private val subtitleTextView = view.findViewById<TextView>(R.id.subtitleTextView)!!
        private var imageView = view.findViewById<ImageView>(R.id.imageView)!!
        private var chevronImageView = view.findViewById<ImageView>(R.id.chevronImageView)!!

        override fun bindView(item: LoadingRowCardItem, payloads: List<Any>) {
            titleTextView.text = null
            subtitleTextView.text = null
            // resolveColorRes turns the theme attribute into a resource that is set directly as
            // the image, with no Glide load involved.
            imageView.setImageResource(view.context.resolveColorRes(R.attr.colorPlaceholder))
            chevronImageView.visibility = View.GONE
        }

        // bindView starts no load, so there is nothing here to cancel.
        override fun unbindView(item: LoadingRowCardItem) {
            // Nothing to do
        }
    }
}
