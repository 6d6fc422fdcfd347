/*
 * Connects an activity's lifecycle to fused location updates, and the caller binds it to a
 * lifecycle owner so that lifecycle events drive it. On create it gets the location and settings
 * clients from the activity. On each resume it builds a fresh callback and checks the device's
 * location settings, then either requests updates once they pass or asks the user to resolve them.
 * On pause it removes updates and drops the callback, and on destroy it clears every reference,
 * while fixes and availability changes go to the bound listener.
 */
package io.drasalio.app.model.utilities

import android.annotation.SuppressLint
import android.content.IntentSender
import android.location.Location
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FusedLocationRepository : LifecycleObserver {

    companion object {
        /**
         * Request code passed to startResolutionForResult, so the activity receives the settings
         * dialog's outcome under this code in its result callback.
         */
        const val REQUEST_CHECK_SETTINGS = 1

        /**
         * Target spacing of 60 s between fixes; the fastest interval below caps delivery at one
         * fix per 15 s even if other requests produce fixes sooner.
         */
        private const val INTERVAL_BETWEEN_UPDATES = 60000.toLong() // in millis
        private const val FASTEST_INTERVAL_BETWEEN_UPDATES = 15000.toLong() // in millis
        /**
         * Fixes less than 50 m from the previous delivered one are not delivered.
         */
        private const val MIN_DISTANCE_BETWEEN_LOCATION_UPDATES = 50f // in meters
    }

    interface LocationRepositoryListener {
        fun onLocationChanged(location: Location?)
        fun onAvailabilityChanged(availability: LocationAvailability)
    }

    private var activity: AppCompatActivity? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var settingsClient: SettingsClient? = null
    /**
     * Shared by the settings check and the update request, so settings are checked against exactly
     * what is later requested.
     */
    private val locationRequest: LocationRequest = LocationRequest().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        fastestInterval = FASTEST_INTERVAL_BETWEEN_UPDATES
        interval = INTERVAL_BETWEEN_UPDATES
        smallestDisplacement = MIN_DISTANCE_BETWEEN_LOCATION_UPDATES
    }

    private var locationCallback: LocationCallback? = null
    private var repositoryListener: LocationRepositoryListener? = null

    /**
     * Activity must be stored before addObserver, because a lifecycle already past created or
     * resumed replays those events to a new observer at once, and create dereferences activity
     * with !!.
     */
    fun bindLocationListener(lifecycleOwner: LifecycleOwner, activity: AppCompatActivity,
                             repositoryListener: LocationRepositoryListener) {
        this.activity = activity
        this.repositoryListener = repositoryListener
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @SuppressLint("MissingPermission")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        // Throws if bindLocationListener was not called first, since activity is still null.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
        settingsClient = LocationServices.getSettingsClient(activity!!)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        fusedLocationClient = null
        settingsClient = null
        activity = null
        repositoryListener = null
        locationCallback = null
    }

    @SuppressLint("MissingPermission")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        // Rebuilt on every resume because pause nulls it; it must exist before the settings check
        // succeeds, or the success listener's let skips requesting updates.
        buildLocationCallback()
        tryStartLocationUpdates()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        stopLocationUpdates()
        // Must follow stopLocationUpdates, which dereferences locationCallback with !!.
        locationCallback = null
    }

    private fun buildLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // lastLocation is the newest fix in the batch; after destroy the listener is null
                // and results are dropped.
                repositoryListener?.onLocationChanged(locationResult.lastLocation)
            }

            override fun onLocationAvailability(availability: LocationAvailability) {
                super.onLocationAvailability(availability)
                repositoryListener?.onAvailabilityChanged(availability)
            }
        }
    }

    private fun buildLocationSettingsRequest(): LocationSettingsRequest {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        return builder.build()
    }

    /**
     * Uses the Location Settings API to check the user's location settings. In case of an
     * unsatisfied device setting, a dialog is displayed to the user requesting them enabling them.
     */
    fun tryStartLocationUpdates() {
        // Listeners are scoped to the activity, so they are removed when it stops and do not fire
        // afterward.
        settingsClient!!
                .checkLocationSettings(buildLocationSettingsRequest())
                .addOnSuccessListener(activity!!) { _ ->
                    Log.i("FusedLocationRepository", "All location settings are satisfied.")

                    // start update only when location settings have been resolved
                    locationCallback?.let {
                        // The success listener runs on the main thread, so myLooper is the main
                        // looper and location callbacks arrive there.
                        fusedLocationClient!!.requestLocationUpdates(locationRequest, it, Looper.myLooper()!!)
                    }
                }
                .addOnFailureListener(activity!!) { e ->
                    val apiEx =  e as ApiException
                    // Status codes other than the two handled below fall through and are ignored.
                    when (apiEx.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            Log.i("FusedLocationRepository", "Location settings are not satisfied. Attempting to upgrade location settings ")
                            try {
                                // show system dialog to user to fix settings
                                val rae: ResolvableApiException = e as ResolvableApiException
                                // The user's answer returns to the activity; updates are not
                                // started here, so they begin only on a later
                                // tryStartLocationUpdates call, such as the next resume.
                                rae.startResolutionForResult(activity!!, REQUEST_CHECK_SETTINGS)
                            } catch (sie: IntentSender.SendIntentException) {
                                Log.i("FusedLocationRepository", "PendingIntent unable to execute request.")
                                FirebaseCrashlytics.getInstance().recordException(sie)
                            }
                        }
                        // A dialog cannot fix this case, so the user gets a long toast and the
                        // failure is reported to Crashlytics.
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            val errorMessage = "Location settings are inadequate, and cannot be " +
                                    "fixed here. Fix in Settings."
                            Log.e("FusedLocationRepository", errorMessage)
                            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
    }

    private fun stopLocationUpdates() {
        fusedLocationClient?.removeLocationUpdates(locationCallback!!)
    }

    fun forceUpdateLocation() {
        // Reads the cached last known location rather than requesting a new fix, so the listener
        // may receive null when none is cached.
        fusedLocationClient?.lastLocation?.addOnCompleteListener { task ->
            repositoryListener?.onLocationChanged(task.result)
        }
    }
}
