/*
 * A FastAdapter section-header row that shows one title string. The item supplies the layout and
 * view-type id, and its holder writes the title into the TextView on bind and clears it on unbind.
 */
package io.drasalio.app.mvvm.visitors.view.viewitems

import android.content.Context
import android.view.View
import android.widget.TextView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.drasalio2.R

class VisitorHeaderItem(val titleStr: String, val context: Context) : AbstractItem<VisitorHeaderItem, VisitorHeaderItem.ViewHolder>() {

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view, context)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_visitor_header_item
    }

    override fun getType(): Int {
        return R.id.visitor_header_item
    }


    class ViewHolder(val view: View, val context: Context) : FastAdapter.ViewHolder<VisitorHeaderItem>(view) {

        /**
         * Looked up once per holder, so recycled rows reuse the same TextView reference.
         */
        private val title: TextView = view.findViewById(R.id.visitorTitle)

        override fun bindView(item: VisitorHeaderItem, payloads: MutableList<Any>) {
            title.text = item.titleStr
        }

        override fun unbindView(item: VisitorHeaderItem) {
            title.text = null
        }
    }


}
