/*
 * Shows a searchable list of the people in the current building, and gives users who are not
 * public a switch to become listed. search sends the list request and applies only the newest
 * reply to the adapter. The search menu's text changes call search again. The switch calls
 * editUsersPublicVisibility, which sends a profile edit. If that edit fails,
 * revertPublicVisibility restores the flag and calls setupPeopleVisibleButton again to rebuild the
 * switch. onViewCreated builds the list before the switch, and tapping a row goes through
 * userSelected, which subclasses may override.
 */
package io.drasalio.app.controller.people

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.Switch
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.event.helpers.EventUser
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.requests.EditProfileRequest
import io.drasalio.app.model.responses.AuthResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.adapteritems.UserItem
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

open class PeopleFragment : NoLogoFragment()  {
    private lateinit var itemAdapter: FastItemAdapter<UserItem>
    /**
     * Read when the fragment is created; the `!!` throws if Building.current is null at that
     * moment, and the same holds for User.current below.
     */
    private var building: Building = Building.current!!
    private var user: User = User.current!!
    /**
     * Raised by each search call. Each reply compares its own captured value with it, so if
     * searches 1 and 2 are in flight and reply 1 arrives last, 1 != 2 and that reply is dropped.
     */
    private var searchGeneration = 0

    override fun onResume() {
        super.onResume()
        // Paired with endTracking in onPause, so tracking runs only while the screen is resumed.
        Analytics.startTracking(AnalyticsScreen.PEOPLE, null)
        hostToolbar.configuration = AppBarConfiguration(title = getString(R.string.label_people))
    }
    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.PEOPLE)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Removes any items already in the menu, so only the people_search items appear.
        menu.clear()
        inflater.inflate(R.menu.people_search, menu)
        val item = menu.findItem(R.id.button_people_search)
        val searchView = item?.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Every keystroke fires a new request; only the reply to the latest one is
                // applied.
                search(newText)
                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting adds nothing, because the text-change listener has already searched
                // for the same text.
                return false
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_people_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPeopleListView()
        setupPeopleVisibleButton(view)
        // Needed for onCreateOptionsMenu to be called, which is where the search field is set up.
        this.setHasOptionsMenu(true)
    }

    private fun setupPeopleListView() {
        itemAdapter = FastItemAdapter()

        // Returning true marks the click as handled.
        itemAdapter.withOnClickListener { v: View?, adapter: IAdapter<UserItem>, item: UserItem, position: Int ->
            userSelected(item.eventUser)
            true
        }

        view?.findViewById<RecyclerView>(R.id.list_people)?.adapter = itemAdapter

        // First load with no search criteria.
        search()
    }

    private fun setupPeopleVisibleButton(view: View) {
        val isPublicProfile = user.isPublicProfile
        // Decides the section's state from the shared user's current flag; revertPublicVisibility
        // relies on this when it calls this method again.
        if (isPublicProfile) {
            // user is listed publicly, so no need for the visibility section
            requireView().findViewById<View>(R.id.divider).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.people_visibility_switch_section).visibility = View.GONE
        } else {
            // switch starts off for users who are not listed publicly
            requireView().findViewById<Switch>(R.id.switch_public_profile).isChecked = false

            // listener for button toggle
            requireView().findViewById<Switch>(R.id.switch_public_profile)
                    .setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // Enable listing, then animate view off screen

                            editUsersPublicVisibility(user, true)
                            // Slides the section up by the height of the whole fragment view over
                            // 500 ms, and fillAfter keeps it at the end position.
                            val ani = TranslateAnimation(0f, 0f, 0f, -view.height.toFloat())
                            ani.duration = 500
                            ani.fillAfter = true
                            requireView().findViewById<LinearLayout>(R.id.people_visibility_switch_section)
                                    .startAnimation(ani)
                            requireView().findViewById<LinearLayout>(R.id.people_visibility_switch_section).visibility = View.GONE
                        } else {
                            // Turning the switch off sends an edit with the flag set to false.
                            editUsersPublicVisibility(user, false)
                        }
                    }
        }
    }

    private fun editUsersPublicVisibility(user: User, isVisible: Boolean) {
        // Mutates the shared current user before the request; the local flag is restored if the
        // call fails.
        val wasPublic = user.isPublicProfile
        user.isPublicProfile = isVisible

        // update user object via the api
        val request = EditProfileRequest(user)

        process(DrasalioApi.service.editUser(request), AuthResponse::class.java) { response: AuthResponse?,
                                                          requestError: Exception? ->

            // check to see if fragment is in the active state
            if (view == null || !isAdded) {
                return@process
            }

            // A null response means the request itself failed, so the flag is put back and the
            // request error is shown.
            if (response == null) {
                revertPublicVisibility(user, wasPublic)
                Utilities.displayAlert(
                        requireContext(),
                        requestError
                )
            } else {
                // A response arrived, but processAuthResponse can still report an error through
                // its callback. That error is recorded to Crashlytics and undone the same way.
                DrasalioApi.processAuthResponse(response) { exception: Throwable? ->
                    if (exception != null) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                        revertPublicVisibility(user, wasPublic)
                        Utilities.displayAlert(
                            requireContext(),
                            null,
                            R.string.error_server_error
                        )
                    } else {
                        Analytics.track(AnalyticsEvent.PROFILE_EDITED)
                    }
                }
            }
        }
    }

    private fun revertPublicVisibility(user: User, wasPublic: Boolean) {
        user.isPublicProfile = wasPublic
        // The section is rebuilt only when the user was not public, the one case in which this
        // screen showed the switch.
        if (!wasPublic) {
            val section = requireView().findViewById<LinearLayout>(R.id.people_visibility_switch_section)
            section.clearAnimation()
            section.visibility = View.VISIBLE
            // Unchecked without the listener, which would send another edit.
            requireView().findViewById<Switch>(R.id.switch_public_profile).setOnCheckedChangeListener(null)
            // The flag is false again, so this call takes the else branch: it unchecks the switch
            // and attaches a fresh listener.
            setupPeopleVisibleButton(requireView())
        }
    }

    private fun search(searchQuery: String? = null) {
        val generation = ++searchGeneration
        // Asks only for page 1 with up to 1000 users; no later pages are fetched.
        process(DrasalioApi.service.listUsers(
            buildingId = building.id,
            searchCriteria = searchQuery,
            count = 1000,
            page = 1
        ), Array<User>::class.java) { users: Array<out User>?, requestError: Exception? ->

            // check to see if fragment is in the active state and this is the latest search
            if (view == null || !isAdded || generation != searchGeneration) {
                return@process
            }

            when {
                users != null -> {
                    // Compares the new items with the current ones, so only the rows that changed
                    // are updated.
                    FastAdapterDiffUtil.set(itemAdapter, users.map { UserItem(it) })
                }

                else -> {
                    // On failure the list keeps its previous items and the error is only logged,
                    // with "---" when there is no message.
                    Log.e("Users list failure", requestError?.message ?: "---")
                }
            }
        }
    }

    /**
     * Open so that subclasses can change what a tap does.
     */
    protected open fun userSelected(eventUser: EventUser) {
        // Returns without navigating when Utilities.isDeniedProfileDisplay returns true for this
        // user.
        if (Utilities.isDeniedProfileDisplay(eventUser)) return

        // The profile destination receives the user's id under the key "userId".
        val bundle = bundleOf("userId" to eventUser.id)
        findNavController().navigate(
            R.id.userProfileFragment,
            bundle,
            navOptions
        )
    }
}
