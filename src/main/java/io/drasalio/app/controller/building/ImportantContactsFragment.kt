/*
 * Shows the current building's support contacts as a list and opens a user's profile when one is
 * tapped. It reuses the people-list layout and hides that layout's visibility switch.
 * onViewCreated then builds the adapter, attaches it to the RecyclerView and requests the contacts
 * from the API. The result replaces the adapter items through a diff. Screen tracking starts in
 * onResume and ends in onPause.
 */
package io.drasalio.app.controller.building

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.event.helpers.EventUser
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.adapteritems.UserItem
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class ImportantContactsFragment : NoLogoFragment() {

  /**
   * This is read once when the fragment is constructed. Building.current must already be non-null
   * at that point, or `!!` throws.
   */
  private val building = Building.current!!
  private lateinit var itemAdapter: FastItemAdapter<UserItem>

  override fun onResume() {
    super.onResume()
    Analytics.startTracking(AnalyticsScreen.IMPORTANT_CONTACTS, null)

    hostToolbar.apply {
      configuration = AppBarConfiguration(title = getString(R.string.label_important_contacts))
    }
  }

  override fun onPause() {
    super.onPause()
    Analytics.endTracking(AnalyticsScreen.IMPORTANT_CONTACTS)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_people_list, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // `!!` throws if the inflated layout has no section with this id.
    this.view?.findViewById<View>(R.id.people_visibility_switch_section)!!.gone()
    setupImportantContacts()
    setHasOptionsMenu(true)
  }

  /**
   * Setup listing of the building's important contacts
   */
  private fun setupImportantContacts() {
    // Create adapter
    itemAdapter = FastItemAdapter()
    itemAdapter.withOnClickListener { _, _, item, _ ->
      userSelected(item.eventUser)
      // Returning true reports the click as handled.
      true
    }

    // Setup recycler view
    view?.findViewById<RecyclerView>(R.id.list_people)?.let { recyclerView ->
      recyclerView.adapter = itemAdapter
    }

    process(DrasalioApi.service.listSupport(building.id), Array<User>::class.java){ usersResult, error ->
      if (usersResult != null) {
        // The diff compares the new UserItems with the current ones and applies only the changes.
        // On failure the list is left as it was, which is empty on the first load, and only a
        // Crashlytics log is written.
        FastAdapterDiffUtil.set(itemAdapter, usersResult.map { UserItem(it) })
      } else {
        FirebaseCrashlytics.getInstance().log(error?.message ?: "list of support contacts: error")
      }
    }
  }

  /**
   * Called when a user item is clicked
   */
  private fun userSelected(eventUser: EventUser) {
    // When profile display is denied for a user, the tap does nothing.
    if (Utilities.isDeniedProfileDisplay(eventUser)) {
      return
    }

    val bundle = bundleOf(
        "userId" to eventUser.id
    )
    // The profile screen receives the clicked user's id under the "userId" key.
    findNavController().navigate(R.id.userProfileFragment, bundle, navOptions)
  }
}
