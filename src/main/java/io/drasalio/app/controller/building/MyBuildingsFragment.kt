/*
 * Lists the buildings the user belongs to, followed by those the user was kicked from. Both lists
 * come from the cached current user and no request is made, so swipe-to-refresh and the retry
 * button are turned off. The scan menu item opens the QR scanner, and every other menu item goes
 * to the base class.
 */
package io.drasalio.app.controller.building

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.drasalio2.R

class MyBuildingsFragment : BuildingsFragment() {

    override fun getFragmentType(): FragmentType {
        return FragmentType.MY
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeContainer?.isEnabled = false
        mTryAgainButton?.visibility = View.GONE
        listUsersBuildings()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.scan_qr) {
            findNavController().navigate(R.id.action_myBuildingsFragment_to_buildingQRScannerFragment, null, navOptions)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * List buildings where the user is a member of
     */
    private fun listUsersBuildings() {
        val buildings = arrayListOf<Building>()
        val currentUser = User.current
        // Entries whose building is null are skipped. Member buildings come first and kicked ones
        // are appended, so a building present in both lists appears twice.
        currentUser?.locatedIn?.forEach { userBuilding ->
            userBuilding.building?.let {
                buildings.add(it)
            }
        }
        val kickedBuildingsIds = arrayListOf<String>()
        currentUser?.userBuildingsKicked?.forEach { userBuilding ->
            userBuilding.building?.let {
                buildings.add(it)
                // Kicked ids are collected separately so listBuildings is told which entries are
                // kicked buildings.
                kickedBuildingsIds.add(it.id)
            }
        }
        // A null user, or a user with no buildings in either list, shows the no-items error
        // instead of an empty list.
        if (buildings.isEmpty()) {
            displayError(R.string.error_no_items)
        } else {
            listBuildings(buildings, kickedBuildingsIds, null)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_building_list
    }

    override fun getTitle(): Int {
        return R.string.my_buildings
    }
}
