/*
 * Shows buildings near the device's current position, after first making sure both fine and coarse
 * location permissions are granted. Once they are, a listener is bound to the injected
 * FusedLocationRepository. Each location it reports is sent to the location service, and the
 * result goes to the base class's listBuildings together with the ids of buildings the current
 * user was kicked from. Availability changes turn pull-to-refresh on or off, and the isLoading
 * LiveData drives the refresh spinner.
 */
package io.drasalio.app.controller.building

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.LocationAvailability
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.FusedLocationRepository
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R
import org.koin.android.ext.android.inject

/**
 * Display nearby buildings to the user
 */
class NearbyBuildingsFragment: BuildingsFragment() {

    companion object {
        private const val REQUEST_LOCATION_PERMISSION_CODE = 1

        /**
         * Expects fine location at index 0 and coarse at index 1, the order
         * ensureLocationPermissions requests them in. Returns true only when the system would show
         * a rationale for neither permission, which after a denial is read as "never ask again".
         */
        private fun hasUserBlockedPermissions(ss: Array<String>, fragment: NearbyBuildingsFragment): Boolean {
            return ss.isNotEmpty() &&
                    !fragment.shouldShowRequestPermissionRationale(ss[0]) &&
                    !fragment.shouldShowRequestPermissionRationale(ss[1]) // coarse location
        }
    }

    private inner class LocationRepositoryListenerImpl : FusedLocationRepository.LocationRepositoryListener {

        override fun onAvailabilityChanged(availability: LocationAvailability) {
            // The spinner stays on while location is available and a fresh fix is awaited, and
            // goes off when location is lost.
            isLoading.postValue(availability.isLocationAvailable)

            when {
                availability.isLocationAvailable -> {
                    mSwipeContainer?.isEnabled = true
                    locationRepository.forceUpdateLocation()
                }
                else -> {
                    // Pull-to-refresh is disabled because forceUpdateLocation is pointless without
                    // location; it is re-enabled when availability returns.
                    mSwipeContainer?.isEnabled = false
                    displayError(R.string.error_gps_disabled)
                }
            }
        }

        override fun onLocationChanged(location: Location?) {
            // A null location is passed on and produces an empty list.
            listNearbyBuildings(location)
        }
    }

    override fun getFragmentType(): FragmentType = FragmentType.NEARBY

    private val locationRepository: FusedLocationRepository by inject()

    /**
     * Written with postValue so repository and network callbacks can set it from any thread;
     * observed in onViewCreated.
     */
    private val isLoading = MutableLiveData(false)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so viewLifecycleOwner exists by the time onPermissionsGranted
        // binds the listener to it.
        ensureLocationPermissions {
            onPermissionsGranted()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mTryAgainButton?.clickWithDebounce {
            // If permissions are missing, this requests them instead, and binding then happens in
            // onRequestPermissionsResult.
            ensureLocationPermissions {
                // permissions already granted, restart location updates
                locationRepository.tryStartLocationUpdates()
            }
        }

        mSwipeContainer?.setOnRefreshListener {
            locationRepository.forceUpdateLocation()
        }

        isLoading.observe(viewLifecycleOwner) {
            mSwipeContainer?.isRefreshing = it
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reuses the permission request code; here it only logs the outcome of a location-settings
        // resolution.
        if (requestCode == REQUEST_LOCATION_PERMISSION_CODE) {
            when (resultCode) {
                // All required changes were successfully made
                Activity.RESULT_OK -> {
                    Log.i("NearbyBuildingsFragment", "User agreed to make required location settings changes.")
                }
                // The user was asked to change settings, but chose not to
                Activity.RESULT_CANCELED -> {
                    Log.i("NearbyBuildingsFragment", "User chose not to make required location settings changes.")
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.scan_qr) {
            findNavController().navigate(
                    R.id.action_nearbyBuildingsFragment_to_buildingQRScannerFragment,
                    null,
                    navOptions
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun listNearbyBuildings(loc: Location?) {
        // Clears the spinner and shows an empty list with no reference location.
        if (loc == null) {
            isLoading.postValue(false)
            listBuildings(mutableListOf(), mutableListOf(), null)
            return
        }

        isLoading.postValue(true)

        // Collected before the request so the callback can use it. Needs User.current, its kicked
        // list and every relation's building id to be non-null, or the !! throws.
        val kickedBuildings = mutableListOf<String>()
        User.current?.userBuildingsKicked!!.forEach { rel ->
            kickedBuildings.add(rel.building?.id!!)
        }

        DrasalioApi.locationService.listBuildings(loc.latitude, loc.longitude).process(
                Array<Building>::class.java) { buildings, error ->
            if (view != null && isAdded) {
                isLoading.postValue(false)

                // For example, an empty array shows error_no_buildings, while three buildings go
                // to listBuildings with the kicked ids and loc.
                if (buildings != null) when {
                    buildings.isEmpty() -> displayError(R.string.error_no_buildings)
                    else -> listBuildings(buildings.toMutableList(), kickedBuildings, loc)
                } else when {
                    // With neither buildings nor an error, the generic server error is shown.
                    error != null -> displayError(error.localizedMessage)
                    else -> displayError(R.string.error_server_error)
                }
            }
        }
    }

    private fun onPermissionsGranted() {
        // A new listener is created on each binding, tied to the view lifecycle.
        locationRepository.bindLocationListener(
            viewLifecycleOwner,
            activity as AppCompatActivity,
            LocationRepositoryListenerImpl())
    }

    private fun onPermissionsDenied() {
        displayError(R.string.error_location)
    }

    @TargetApi(23)
    private fun onPermissionsBlocked() {
        onPermissionsDenied()

        // User has blocked the permission, lead the user to the app's settings
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Opens this app's own system settings page so the user can grant the blocked
            // permissions by hand.
            data = Uri.fromParts("package", mActivity?.packageName, null)
            startActivity(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are left to the base class.
        if (requestCode != REQUEST_LOCATION_PERMISSION_CODE) {
            return
        }

        when {
            // If user interaction was interrupted, the permission request is cancelled and you
            // receive empty arrays.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED -> {
                // permission was granted.
                onPermissionsGranted()
            }
            // Reached when the result arrays are empty or either permission was denied. On API 23
            // and up, a denial where neither permission would show a rationale counts as blocked
            // and opens settings; otherwise only the error is shown.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasUserBlockedPermissions(permissions, this) -> {
                // permission was denied, and the "never ask again" was selected
                onPermissionsBlocked()
            }
            else -> {
                // permission denied !!
                onPermissionsDenied()
            }
        }
    }


    private fun ensureLocationPermissions(onAlreadyGranted: () -> Unit) {
        val gpsFine = ContextCompat.checkSelfPermission(mActivity!!, Manifest.permission.ACCESS_FINE_LOCATION)
        val gpsCoarse = ContextCompat.checkSelfPermission(mActivity!!, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both permissions must be granted. If only coarse is granted, both are requested again.
        if (gpsFine == PackageManager.PERMISSION_GRANTED && gpsCoarse == PackageManager.PERMISSION_GRANTED) {
            onAlreadyGranted()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    REQUEST_LOCATION_PERMISSION_CODE)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_building_list
    }

    override fun getTitle(): Int {
        return R.string.title_add_space
    }

}
