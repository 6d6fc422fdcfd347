package io.drasalio.app.view.adapteritems

import android.view.View
import android.widget.TextView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.drasalio2.R

/**
 * Items of the list (shown as a list item) used whenever the list is empty.
 */
class EmptyListItem : AbstractItem<EmptyListItem, EmptyListItem.ViewHolder>() {

    /** defines the type defining this item. must be unique. preferably an id */
    override fun getType(): Int {
        return R.id.empty_item
    }

    /** defines the layout which will be used for this item in the list */
    override fun getLayoutRes(): Int {
        return R.layout.list_view_empty_list
    }

    /**
     * The layout inflated for this item is used as is, and its contents are not changed by
     * binding.
     */
    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<EmptyListItem>(view) {
        /**
         * The title view is looked up but never written, so the layout's own text is shown.
         */
        private val titleTextView: TextView = view.findViewById(R.id.titleTextView)

        /**
         * Nothing depends on the item, so bind and unbind do nothing.
         */
        override fun bindView(item: EmptyListItem, payloads: MutableList<Any>) {}

        override fun unbindView(item: EmptyListItem) {}
    }
}
