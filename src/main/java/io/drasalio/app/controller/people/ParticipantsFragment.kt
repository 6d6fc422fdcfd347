/*
 * Lists the participants passed in the fragment arguments and opens a participant's profile when
 * tapped. onCreate reads the list and a total count. onViewCreated hides the visibility switch and
 * divider, fills a FastItemAdapter with one UserItem per participant, and appends a
 * ParticipantsExternalItem when the total exceeds the list size. Analytics tracking for this
 * screen starts in onResume and ends in onPause. The options menu is cleared, so no toolbar
 * actions appear.
 */
package io.drasalio.app.controller.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.event.helpers.EventUser
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.adapteritems.ParticipantsExternalItem
import io.drasalio.app.view.adapteritems.UserItem
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class ParticipantsFragment : NoLogoFragment(){

    companion object {
        /**
         * Callers must put a parcelable ArrayList of EventUser under the first key and an Int
         * under the second key.
         */
        const val ARG_PARTICIPANTS = "participants"
        const val ARG_PARTICIPANTS_COUNT = "participantsCount"
    }

    /**
     * This is null when there are no arguments or no list under the key; the list then shows empty
     * and no hint item is added.
     */
    private var participants: ArrayList<EventUser>? = null
    /**
     * This total may exceed the passed list's size, and it stays 0 when the key is absent, because
     * Bundle.getInt returns 0 then.
     */
    private var participantsCount = 0
    private lateinit var itemAdapter: FastItemAdapter<AbstractItem<*, *>>
    private val appCompatActivity: AppCompatActivity
        get() = activity as AppCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            participants = it.getParcelableArrayList(ARG_PARTICIPANTS)
            participantsCount = it.getInt(ARG_PARTICIPANTS_COUNT)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.PARTICIPANTS, null)
        hostToolbar.configuration = AppBarConfiguration(getString(R.string.label_participants))
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.PARTICIPANTS)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Don't show any action button
        super.onCreateOptionsMenu(menu, inflater)

        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_people_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this, onCreateOptionsMenu would not be called, and the menu would not be
        // cleared.
        setHasOptionsMenu(true)
        setupPeopleListView()
    }

    private fun setupPeopleListView() {
        // Each lookup is skipped when the view or the child is absent.
        view?.findViewById<LinearLayout>(R.id.people_visibility_switch_section)?.visibility = View.GONE
        view?.findViewById<View>(R.id.divider)?.visibility = View.GONE

        itemAdapter = FastItemAdapter()

        // Only UserItem clicks open a profile, and clicks on the hint item do nothing; returning
        // true marks every click as handled.
        itemAdapter.withOnClickListener { _, _, item, _ ->
            if (item is UserItem) {
                userSelected(item.eventUser)
            }
            true
        }

        view?.findViewById<RecyclerView>(R.id.list_people)?.adapter = itemAdapter

        // User items are added first, so any hint item added below comes after all of them.
        val list: List<UserItem> = participants?.map { UserItem(it) } ?: arrayListOf()
        itemAdapter.add(list)

        // Hint at participants that are not part of the list
        participants?.let {
            // Example: with 3 participants passed and participantsCount 10, one hint built from
            // (3, 10) is added; with a count of 3 or less, nothing is added.
            if (participantsCount > it.size) {
                itemAdapter.add(ParticipantsExternalItem(it.size, participantsCount))
            }
        }
    }

    private fun userSelected(eventUser: EventUser) {
        // Skip users whose profile may not be displayed
        if (Utilities.isDeniedProfileDisplay(eventUser)) return

        // The profile screen receives only the user's id, under the key "userId".
        val bundle = bundleOf("userId" to eventUser.id)
        findNavController().navigate(R.id.userProfileFragment, bundle, navOptions)
    }
}
