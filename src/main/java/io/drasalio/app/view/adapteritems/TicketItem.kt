/*
 * Adapts a Ticket into a FastAdapter list row. The item names the row layout and the view type,
 * and its ViewHolder looks up the row's text views once, then fills them from the ticket on each
 * bind. Category and status come from string resources, the creation date goes through a locale
 * date-time format, and whether a resolution message exists decides if the resolution row is
 * hidden.
 */
package io.drasalio.app.view.adapteritems

import android.view.View
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.ticketing.domain.Ticket
import io.drasalio.core.extensions.goneWhen
import io.drasalio.drasalio2.R
import java.text.DateFormat

/**
 * Because ticket is a var, an item can be pointed at another ticket, but the row only shows the
 * change when it is bound again.
 */
class TicketItem(var ticket: Ticket) : AbstractItem<TicketItem, TicketItem.ViewHolder>() {

    override fun getViewHolder(view: View) = ViewHolder(view)

    override fun getLayoutRes(): Int = R.layout.list_item_ticket

    override fun getType(): Int = R.id.ticket_item

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<TicketItem>(view) {

        private val categoryView: TextView = view.findViewById(R.id.categoryView)
        private val dateView: TextView = view.findViewById(R.id.dateView)
        private var statusView: TextView = view.findViewById(R.id.statusView)
        private var descriptionView: TextView = view.findViewById(R.id.descriptionView)
        private var additionalInfoView: TextView = view.findViewById(R.id.additionalInfoView)
        private var resolutionView: TextView = view.findViewById(R.id.resolutionView)
        /**
         * Each holder creates this once and reuses it for every bind; it gives a MEDIUM date with
         * SHORT time in the device locale.
         */
        private val dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

        override fun bindView(item: TicketItem, payloads: MutableList<Any>) {
            categoryView.text = view.context.getString(item.ticket.category.titleRes)
            dateView.text = dateTimeFormat.format(item.ticket.creationDate)
            statusView.text = view.context.getString(item.ticket.status.titleRes)
            descriptionView.text = item.ticket.description
            additionalInfoView.text = item.ticket.additionalInfo
            resolutionView.text = item.ticket.resolutionMessage
            resolutionView.goneWhen(item.ticket.resolutionMessage == null)
        }

        /**
         * Category and additional info are not cleared here, but the next bindView sets all six
         * fields again.
         */
        override fun unbindView(item: TicketItem) {
            statusView.text = null
            descriptionView.text = null
            dateView.text = null
            resolutionView.text = null
        }
    }
}
