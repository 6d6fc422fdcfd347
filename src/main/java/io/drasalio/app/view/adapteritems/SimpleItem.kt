package io.drasalio.app.view.adapteritems

import android.view.View
import android.widget.TextView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.drasalio2.R

/**
 * A simple item to be shown as an simple item inside a list.
 */
class SimpleItem(
    var title: String
) : AbstractItem<SimpleItem, SimpleItem.ViewHolder>() {

    /** defines the type defining this item. must be unique. preferably an id */
    override fun getType(): Int {
        return R.id.simple_item
    }

    /** defines the layout which will be used for this item in the list */
    override fun getLayoutRes(): Int {
        return R.layout.list_item_simple
    }

    /**
     * The title view is looked up once per holder and then reused each time the row is recycled.
     */
    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<SimpleItem>(view) {
        private val titleView: TextView = view.findViewById(R.id.titleView)

        override fun bindView(item: SimpleItem, payloads: MutableList<Any>) {
            // The title is read at bind time, so changing the var only shows after the row is
            // rebound.
            titleView.text = item.title
        }

        override fun unbindView(item: SimpleItem) {
            // The text is cleared so a recycled row shows no old title before the next bind.
            titleView.text = null
        }
    }
}
