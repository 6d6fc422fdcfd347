/*
 * Shows the people screen inside MainActivity: it sets the toolbar title and analytics screen
 * tracking on resume and pause, and shows a public-profile switch unless the copied user already
 * has a public profile. onCreate copies the current user, building and new-conversation flag, but
 * only when arguments are present. onViewCreated then builds the switch from that copied user.
 * Toggling the switch calls editUsersPublicVisibility, which changes the user first, sends it to
 * the server and rolls back the flag and switch on failure. Each change in the toolbar search view
 * is passed to search.
 */
package io.drasalio.app.mvvm.presentation.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.Switch

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.newsfeed.MainActivity
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.requests.EditProfileRequest
import io.drasalio.app.model.responses.AuthResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.mvvm.model.utils.Result
import io.drasalio.app.mvvm.presentation.viewmodel.PeopleViewModel
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MVVMPeopleFragment : NoLogoFragment() {
    private var mActivity: MainActivity? = null

    /**
     * Same object that editUsersPublicVisibility changes, so the switch handler's comparison
     * always sees the latest visibility flag.
     */
    private var mCurrentUser: User? = null
    private var mCurrentBuilding: Building? = null
    /**
     * Stays false when the fragment has no arguments; it picks the toolbar title in onResume.
     */
    private var mIsNewConversation = false

    /**
     * The building id is read when the view model is first created; a null Building.current passes
     * an empty id as the parameter.
     */
    private val peopleViewModel: PeopleViewModel by viewModel { parametersOf(Building.current?.id.orEmpty()) }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items already in the menu, so only the people search menu is
        // shown.
        menu.clear()
        inflater.inflate(R.menu.people_search, menu)
        (menu.findItem(R.id.button_people_search)?.actionView as SearchView).run {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?) = false
                // Every text change, including clearing to empty, goes to search; returning false
                // leaves the search view's default handling in place.
                override fun onQueryTextChange(query: String?) = false.also { search(query) }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the user and building stay null, so the switch is shown unchecked and
        // its handler does nothing.
        arguments?.also {
            mCurrentUser = User.current
            mCurrentBuilding = Building.current
            mIsNewConversation = it.getBoolean(ARG_NEW_CONVERSATION)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a MainActivity host is accepted; any other context fails at attach time with a
        // RuntimeException.
        if (context is MainActivity) {
            mActivity = context
        } else {
            throw RuntimeException(context.toString() + " must be MainActivity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_people_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPeopleListView()
        setupPeopleVisibleButton()
        setHasOptionsMenu(true)
        requireView().findViewById<LinearLayout>(R.id.people_visibility_switch_section).setBackgroundColor(Color.RED)

        peopleViewModel.getPeople().observe(viewLifecycleOwner) {
            if (it is Result.Success) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.PEOPLE, null)

        // For example, a fragment opened with new_conversation set to true shows the
        // new-conversation title; otherwise it shows the people label.
        val title = if (mIsNewConversation) R.string.title_new_conversation else R.string.label_people
        val configuration = AppBarConfiguration(getString(title))
        hostToolbar.configuration = configuration
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.PEOPLE)
    }

    private fun setupPeopleListView() {
        search("")
    }

    private fun setupPeopleVisibleButton() {
        // A user whose isPublicProfile is true gets the whole switch section hidden; a private or
        // null user sees it unchecked.
        if (mCurrentUser != null && mCurrentUser!!.isPublicProfile) {
            requireView().findViewById<LinearLayout>(R.id.people_visibility_switch_section).visibility = View.GONE
        } else {
            requireView().findViewById<Switch>(R.id.switch_public_profile).isChecked = false
            // A request is sent only when the new state differs from the user's flag. For example,
            // a private user turns it on, the request fails, the flag is restored to false and
            // then the switch is set to false; that callback matches the flag, so no second
            // request goes out.
            requireView().findViewById<Switch>(R.id.switch_public_profile).setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                if (mCurrentUser == null || mCurrentUser!!.isPublicProfile == isChecked) {
                } else if (isChecked) {
                    editUsersPublicVisibility(mCurrentUser!!, true)
                } else {
                    editUsersPublicVisibility(mCurrentUser!!, false)
                }
            }
        }
    }

    private fun search(searchQuery: String?) {
    }

    private fun editUsersPublicVisibility(user: User, isVisible: Boolean) {
        // The local user object is changed before the request; on failure the previous
        // visibility value is restored.
        val wasVisible = user.isPublicProfile
        user.isPublicProfile = isVisible
        val editProfileRequest = EditProfileRequest(user)
        // A null response is treated as a failed request; error is then passed to the alert.
        DrasalioApi.service.editUser(editProfileRequest).process(AuthResponse::class.java) { response, error ->
            if (response == null) {
                user.isPublicProfile = wasVisible
                view?.findViewById<Switch>(R.id.switch_public_profile)?.isChecked = wasVisible
                // The alert is skipped if the fragment has detached before the response arrives.
                context?.let { Utilities.displayAlert(it, error) }
                return@process
            }
            // A non-null argument here is treated as an error: it is recorded in Crashlytics and a
            // server-error alert is shown. The profile-edited event is tracked only when it is
            // null.
            DrasalioApi.processAuthResponse(response) mode@{
                if (it != null) {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    context?.let { Utilities.displayAlert(it, null, R.string.error_server_error) }
                    return@mode
                }
                Analytics.track(AnalyticsEvent.PROFILE_EDITED)
            }
        }
    }

    companion object {
        /**
         * Argument key read in onCreate; if the key is missing, getBoolean returns false.
         */
        private const val ARG_NEW_CONVERSATION = "new_conversation"
    }
}
