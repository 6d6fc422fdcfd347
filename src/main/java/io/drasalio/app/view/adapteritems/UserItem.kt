/*
 * Adapts an event participant into a FastAdapter list row showing an avatar, a name, a secondary
 * company-or-room line and a profile arrow. A plain User is first converted to an EventUser.
 * Binding reads the current building to decide whether the secondary line appears at all.
 */
package io.drasalio.app.view.adapteritems

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.model.enums.BuildingType
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.event.helpers.EventUser
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.goneWhen
import io.drasalio.drasalio2.R

class UserItem(val eventUser: EventUser) : AbstractItem<UserItem, UserItem.ViewHolder>() {
    constructor(user: User): this(EventUser.from(user))

    override fun getViewHolder(view: View) = ViewHolder(view)

    override fun getLayoutRes(): Int = R.layout.user_item

    override fun getType(): Int = R.id.user_item

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<UserItem>(view) {

        private val avatar: ImageView = view.findViewById(R.id.user_avatar)
        private var name: TextView = view.findViewById(R.id.label_name)
        private var company: TextView = view.findViewById(R.id.label_company)
        private var arrow: ImageView = view.findViewById(R.id.people_item_arrow)

        override fun bindView(item: UserItem, payloads: MutableList<Any>) {
            // The !! below throws if no current building is set, so rows may only be bound once
            // one exists.
            val current = Building.current
            val context = view.context
            Utilities.loadImage(context, item.eventUser.avatar, avatar, R.drawable.placeholder_avatar)
            name.text = item.eventUser.name

            // For company buildings show company name otherwise room number
            if (BuildingType.hasTenants(current!!.type)) {
                company.visibility = View.VISIBLE
                // Fallback order is the building's company name, then the user's own company text,
                // then the room number, then a fixed label. For example, with no building company,
                // company "X" and room "12", the row shows "X".
                val userBuilding = item.eventUser.userBuilding
                if (userBuilding?.company != null) {
                    company.text = userBuilding.company?.name

                } else if (item.eventUser.company != null) {
                    company.text = item.eventUser.company

                } else if (userBuilding?.roomNumber != null) {
                    company.text = userBuilding.roomNumber

                } else {
                    company.setText(R.string.label_no_company)
                }
            } else {
                // Visibility is set on both branches, so a reused holder never keeps the other
                // branch's state.
                company.visibility = View.GONE
            }
            arrow.goneWhen(Utilities.isDeniedProfileDisplay(item.eventUser))
        }

        /**
         * Avatar and arrow are not reset here; the next bindView sets both again.
         */
        override fun unbindView(item: UserItem) {
            name.text = null
            company.text = null
        }
    }

}
