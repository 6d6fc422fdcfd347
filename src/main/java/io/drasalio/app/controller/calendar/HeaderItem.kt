/*
 * Section header row for the calendar list, with its own layout and view type. Binding shows the
 * caption in upper case, and a null caption leaves the label empty. Unbinding clears the label
 * before the holder is reused.
 */
package io.drasalio.app.controller.calendar

import android.view.View
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.drasalio2.R

class HeaderItem(val caption: String?) : AbstractItem<HeaderItem, HeaderItem.ViewHolder>() {

    override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun getLayoutRes(): Int = R.layout.list_view_calendar_header

    override fun getType(): Int = R.id.calendar_list_header_item

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<HeaderItem>(view) {

        private val captionTextView: TextView = view.findViewById(R.id.captionTextView)

        override fun bindView(item: HeaderItem, payloads: MutableList<Any>) {
            // uppercase() uses the invariant locale, not the device's locale.
            captionTextView.text = item.caption?.uppercase()
        }

        override fun unbindView(item: HeaderItem) {
            captionTextView.text = null
        }
    }
}
