/*
 * A FastAdapter list row that carries no data and shows only the empty-state layout, told apart
 * from other rows by its view-type id.
 */
package io.drasalio.app.mvvm.visitors.view.viewitems

import android.view.View

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.drasalio2.R

class VisitorEmptyItem : AbstractItem<VisitorEmptyItem, VisitorEmptyItem.ViewHolder>() {

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_visitor_empty_item
    }

    override fun getType(): Int {
        return R.id.visitor_empty_item
    }


    class ViewHolder(val view: View) : FastAdapter.ViewHolder<VisitorEmptyItem>(view) {
        /**
         * Nothing to bind or clear, since the item holds no fields and the layout is static.
         */
        override fun bindView(item: VisitorEmptyItem, payloads: MutableList<Any>) {
        }

        override fun unbindView(item: VisitorEmptyItem) {
        }
    }


}
