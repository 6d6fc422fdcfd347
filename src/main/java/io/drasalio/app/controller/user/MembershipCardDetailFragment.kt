/*
 * Shows the logged-in user's full name and the formatted barcode of their building membership, and
 * offers a menu action that opens the scanner to scan it again. The view is inflated in
 * onCreateView. onViewCreated turns on the options menu and starts observing userLiveData for as
 * long as the view exists. Each onResume writes User.current into userLiveData again. So when the
 * scanner stores a new barcode on the user's building and goes back, this screen shows the new
 * value.
 */
package io.drasalio.app.controller.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

import kotlinx.android.synthetic.main.fragment_membership_card_detail.*

/**
 * "Detail"-Fragment zur Darstellung der Gemeinschaft-Id des eingeloggten Benutzers. Der Benutzer
 * hat hier auch die Möglichkeit die Gemeinschaft-Id erneut zu scannen.
 */
class MembershipCardDetailFragment : NoLogoFragment() {

    // Starts with User.current at construction. The refresh in onResume matters because the
    // scanner changes the same User object in place, and setting the value notifies observers even
    // when it is the same object.
    private val userLiveData = MutableLiveData(User.current)

    /* MARK: - Lebenszyklus */

    override fun onResume() {
        super.onResume()
        // Paired with endTracking in onPause, so each visible stretch of the screen is tracked
        // once.
        Analytics.startTracking(AnalyticsScreen.MEMBERSHIP_CARD_DETAIL)
        // Puts a default configuration back on the shared host toolbar every time the screen
        // becomes visible.
        hostToolbar.configuration = AppBarConfiguration()
        userLiveData.value = User.current
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.MEMBERSHIP_CARD_DETAIL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_membership_card_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the rescan action does not appear.
        setHasOptionsMenu(true)

        // zeige Gemeinschaft-Id auf Fragment
        userLiveData.observe(viewLifecycleOwner) {
            // The observer is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed and never touches the synthetic views after that.
            updateUser(it)
        }
    }

    private fun updateUser(user: User?) {
        // A null user, a missing building or a missing barcode all leave the text null, so the
        // view shows nothing.
        barcodeView.text = user?.userBuilding?.barcode?.let { Utilities.formatBarcode(it) }
        fullNameView.text = user?.fullName
    }

    /* MARK: - Menüleiste */

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by the activity or earlier fragments, so only this screen's menu is
        // shown.
        menu.clear()
        inflater.inflate(R.menu.menu_membership_card_detail, menu)
    }

    // Returns true for the edit action so the click is treated as handled; every other item goes
    // to the default handling.
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_edit -> {
            // Navigiere zu nächstem Fragment, um eine Gemeinschaft-Id erneut zu scannen
            findNavController().navigate(R.id.action_membershipCardDetailFragment_to_membershipCardScannerFragment, null, navOptions)

            // Rückgabewert setzen
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
