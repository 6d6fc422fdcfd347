/*
 * A FastAdapter row for one visitor. The item wraps a Visitor and a Context, and its holder fills
 * the name, visit time and status TextViews on bind and clears all three on unbind. Status values
 * map to localized labels through the holder's private helper.
 */
package io.drasalio.app.mvvm.visitors.view.viewitems

import android.content.Context
import android.view.View
import android.widget.TextView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.model.utilities.CalendarUtils
import io.drasalio.app.mvvm.visitors.jsonmodels.Status
import io.drasalio.app.mvvm.visitors.jsonmodels.Visitor
import io.drasalio.drasalio2.R

/**
 * visitor is a var, so a caller may replace it, and the new data appears at the next bind.
 */
class VisitorItem(var visitor: Visitor, val context: Context) : AbstractItem<VisitorItem, VisitorItem.ViewHolder>() {

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view, context)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_visitor_item
    }

    override fun getType(): Int {
        return R.id.visitor_item
    }


    class ViewHolder(val view: View, val context: Context) : FastAdapter.ViewHolder<VisitorItem>(view) {

        private val name: TextView = view.findViewById(R.id.visitorName)
        private var visitTime: TextView = view.findViewById(R.id.visitorDate)
        private var visitorStatus: TextView = view.findViewById(R.id.visitorStatus)

        override fun bindView(item: VisitorItem, payloads: MutableList<Any>) {
            name.text = item.visitor.fullName
            // The time is only formatted when both start and end are non-null, and the !!
            // assertions below rely on this check.
            if (item.visitor.startedAt != null && item.visitor.endAt != null) {
                visitTime.text = CalendarUtils.getFormattedDateOfEvent(context, null, item.visitor.startedAt!!, item.visitor.endAt!!)

            }
            visitorStatus.text = setStatusText(item.visitor.status, context)
        }

        override fun unbindView(item: VisitorItem) {
            name.text = null
            visitTime.text = null
            visitorStatus.text = null
        }

        /**
         * Maps a visitor status to its label. Both checked-in variants share one label, and null
         * or any other status yields an empty string.
         */
        private fun setStatusText(status: Status?, context: Context): CharSequence {
            return when (status) {
                Status.STATUS_CANCELLED -> context.getString(R.string.label_cancelled)
                Status.STATUS_CHECKED_IN_NO_HOST -> context.getString(R.string.label_checked_in)
                Status.STATUS_CHECKED_IN -> context.getString(R.string.label_checked_in)
                Status.STATUS_INVITED -> context.getString(R.string.label_invited)
                Status.STATUS_LEFT_SITE -> context.getString(R.string.label_left_the_site)
                Status.STATUS_ON_SITE -> context.getString(R.string.label_on_site)
                else -> ""
            }
        }
    }


}
