package io.drasalio.app.view.adapteritems

import android.view.View
import android.widget.TextView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.drasalio2.R

/**
 * A list item for showing number of participants from outside this building.
 */
class ParticipantsExternalItem(
    val countInThisBuilding: Int,
    val totalCount: Int
) : AbstractItem<ParticipantsExternalItem, ParticipantsExternalItem.ViewHolder>() {

    /** defines the type defining this item. must be unique. preferably an id */
    override fun getType(): Int {
        return R.id.participants_list_participants_external_item
    }

    /** defines the layout which will be used for this item in the list */
    override fun getLayoutRes(): Int {
        return R.layout.fragment_people_external_item
    }

    /**
     * Every row of this item shares the one fragment_people_external_item layout.
     */
    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<ParticipantsExternalItem>(view) {
        private val participantsCountView: TextView = view.findViewById(R.id.participantsCountView)

        override fun bindView(item: ParticipantsExternalItem, payloads: MutableList<Any>) {
            // This is the external count, total minus those in this building. For example,
            // totalCount 12 and countInThisBuilding 5 give 5 fewer than 12, which is 7. If
            // countInThisBuilding is larger, the result is negative.
            val participantsCount = item.totalCount.minus(item.countInThisBuilding)
            // The count is passed twice, once to choose the plural form and once as the format
            // argument.
            participantsCountView.text = itemView.resources.getQuantityString(
                R.plurals.label_external_participants_count,
                participantsCount,
                participantsCount
            )
        }

        override fun unbindView(item: ParticipantsExternalItem) {
            // The text is cleared so a recycled view never shows a stale count.
            participantsCountView.text = null
        }
    }
}
