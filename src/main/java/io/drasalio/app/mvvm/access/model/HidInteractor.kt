package io.drasalio.app.mvvm.access.model

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.assaabloy.mobilekeys.api.util.DeviceStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selbevia.origo.OrigoKeysApiFacade
import com.selbevia.origo.OrigoKeysApiFactory
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.api.OrigoMobileKeysCallback
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback
import com.selbevia.origo.api.OrigoProgressEvent
import com.selbevia.origo.api.OrigoReaderConnectionController
import com.selbevia.origo.api.OrigoReaderConnectionInfoType
import com.selbevia.origo.api.ble.OrigoOpeningResult
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.hce.OrigoHceConnectionCallback
import com.selbevia.origo.api.hce.OrigoHceConnectionListener

import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.drasalio2.R

/**
 * Serves as its own Origo facade and as the callback and listener for every SDK call it makes, so
 * all results come back to this one instance.
 */
class HidInteractor : OrigoKeysApiFacade,
                      OrigoHceConnectionListener,
                      OrigoMobileKeysCallback,
                      OrigoMobileKeysProgressCallback,
                      OrigoReaderConnectionListener {
    /**
     * Instance of the mobileKeysApi facade
     */
    private val mobileKeysApiFacade: OrigoKeysApiFacade
    /**
     * App.context must implement OrigoKeysApiFactory, otherwise this cast throws
     * ClassCastException when the instance is built.
     */
    private val mobileKeysFactory = App.context as OrigoKeysApiFactory
    var downloadedKeys = MutableLiveData<List<OrigoMobileKey>>()
    var isOrigoEndpointComplete = MutableLiveData<Boolean>()

    companion object {
        val foregroundLocationPermissions = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val backgroundLocationPermissions = arrayOf(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    /**
     * postValue delivers later, so reading value right after construction can still give null
     * instead of the empty list or false.
     */
    init {
        mobileKeysApiFacade = this

        downloadedKeys.postValue(listOf())
        isOrigoEndpointComplete.postValue(false)
    }

    /**
     * Already scanning means the API was started before, so only an endpoint update runs and
     * receivers are not registered a second time.
     */
    fun startHid() {
        if (isScanning()) {
            updateApiAction()
            return
        }

        // Without a current user nothing is registered or started.
        User.current ?: return

        registerReceivers()

        /* start up the Origo mobile keys API */
        mobileKeysStartup()
    }

    /**
     * Load the user keys from the api, if no keys available stop scanning
     */
    fun loadKeys() {
        // A failing listMobileKeys is recorded and leaves the previous value in place.
        try {
            downloadedKeys.value = mobileKeysApiFacade.getMobileKeys().listMobileKeys()
        } catch (omke: OrigoMobileKeysException) {
            FirebaseCrashlytics.getInstance().recordException(omke)
        }

        // cleanVariables sets null, so null is turned into an empty list here before the emptiness
        // check.
        if (downloadedKeys.value == null)
            downloadedKeys.value = listOf()

        // With no keys there is nothing to open, so any running scan is stopped.
        if (downloadedKeys.value.isNullOrEmpty()) {
            stopScanning()
            return
        }

        if (!isScanning())
            startScanning()
    }

    /**
     * Starts foreground scanning if the endpoint is set up
     */
    fun startScanning() {
        val deviceStatus = DeviceStatus(App.context)

        isScanning()

        // Scanning starts only for a set-up endpoint; this check also refreshes
        // isOrigoEndpointComplete.
        if (!isEndpointSetUpComplete()) {
            return
        }

        // passes the stored service codes and starts BLE/NFC
        getOrigoScanConfiguration().setLockServiceCodes(*Preferences.hidLockServiceCodes.toIntArray())

        val readerConnectionController = OrigoMobileKeysApi
                .getInstance()
                .origiReaderConnectionController

        // HCE is disabled explicitly when not allowed, so an earlier enable does not stay active.
        val allowNFC = Preferences.allowHidNfc && deviceStatus.supportsNfc()

        if (allowNFC) {
            readerConnectionController.enableHce()
        } else {
            readerConnectionController.disableHce()
        }

        // Foreground scanning runs with the unlock notification shown.
        readerConnectionController.startForegroundScanning(UnlockNotification.create(App.context))
    }

    /**
     * Stops scanning if currently scanning
     */
    fun stopScanning() {
        if (isScanning()) {
            OrigoMobileKeysApi.getInstance().origiReaderConnectionController.stopScanning()
        }
    }

    /**
     * Called to unregister the device
     */
    fun unregisterEndpoint() {
        // stop the scanner
        stopScanning()

        // clean up the local fields
        cleanVariables()

        // call the API - we don't care about the outcome
        OrigoMobileKeysApi.getInstance().mobileKeys.unregisterEndpoint(object: OrigoMobileKeysProgressCallback {
            override fun handleMobileKeysTransactionCompleted() {
                // meant to be empty (requirement by Origo)
                // we don't care what the backend responded
            }

            override fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent) {
                // meant to be empty (requirement by Origo)
            }

            override fun handleMobileKeysTransactionFailed(mobileKeysException: OrigoMobileKeysException) {
                // meant to be empty (requirement by Origo)
                // we don't care what the backend responded
            }
        })
    }

    /**
     * Keys become null rather than empty; loadKeys maps null back to an empty list. Uses the value
     * setter, so this must run on the main thread.
     */
    private fun cleanVariables() {
        downloadedKeys.value = null
        isOrigoEndpointComplete.value = false
    }

    private fun isScanning(): Boolean {
        return OrigoMobileKeysApi.getInstance().origiReaderConnectionController.isScanning
    }

    private var receiversRegistered = false

    /**
     * Registers the receivers once; startHid reaches this only when not already scanning.
     */
    private fun registerReceivers() {
        if (receiversRegistered) return
        receiversRegistered = true
        // Register this as listener for reader connection and HCE events
        val origoReaderConnectionCallback = OrigoReaderConnectionCallback(App.context)
        origoReaderConnectionCallback.registerReceiver(this)

        val origoHCE = OrigoHceConnectionCallback(App.context)
        origoHCE.registerReceiver(this)
    }

    /**
     * Start up the Origo mobile keys API
     */
    private fun mobileKeysStartup() {
        mobileKeysApiFacade.getMobileKeys().applicationStartup(this)
    }

    /**
     * An empty code is ignored. The update is issued right after setup without waiting for the
     * setup callback.
     */
    fun setupAccessSystem(invitationCode: String) {
        if (invitationCode.isEmpty()) {
            return
        }

        mobileKeysApiFacade.getMobileKeys().endpointSetup(this, invitationCode)

        updateApiAction()
    }

    /**
     * The flag reflects the state at call time, before the update's own callback arrives.
     */
    fun updateApiAction() {
        mobileKeysApiFacade.getMobileKeys().endpointUpdate(this)
        isOrigoEndpointComplete.value = mobileKeysApiFacade.isEndpointSetUpComplete()
    }

    /* ###################################### CALLBACK METHODS FROM Origo  ###################################### */

    override fun getMobileKeys(): OrigoMobileKeys {
        return mobileKeysFactory.mobileKeys
    }

    override fun getReaderConnectionController(): OrigoReaderConnectionController {
        return mobileKeysFactory.readerConnectionController
    }

    /**
     * Reads the scan configuration from the factory's reader connection controller.
     */
    override fun getOrigoScanConfiguration(): OrigoScanConfiguration {
        return readerConnectionController.scanConfiguration
    }

    /**
     * Callback from the Origo api
     */
    override fun onStartUpComplete() {
        // Runs after every completed transaction, so the LiveData follows the latest endpoint
        // state.
        isOrigoEndpointComplete.value = mobileKeysApiFacade.isEndpointSetUpComplete()
        mobileKeysApiFacade.isEndpointSetUpComplete()
    }

    /**
     * Callback from the Origo api
     */
    override fun onEndpointSetUpComplete() {
        // if the endpoint is registered - load the keys and
        // in case no keys are left, scanning will stop
        loadKeys()
    }

    /**
     * Callback from the Origo api
     */
    override fun endpointNotPersonalized() {
        // Logged only when the endpoint is still not set up after the check.
        isOrigoEndpointComplete.value = mobileKeysApiFacade.isEndpointSetUpComplete()
        if (!mobileKeysApiFacade.isEndpointSetUpComplete()) {
            FirebaseCrashlytics.getInstance().log("Origo endpointNotPersonalized exception")
        }
    }

    /**
     * local method to get the final result from the Origo API of whether the endpoint has been configured properly
     * @return true if the endpoint is configured correctly
     */
    override fun isEndpointSetUpComplete(): Boolean {
        // Any OrigoMobileKeysException counts as not set up and also sets the LiveData to false.
        var res = false

        try {
             res = getMobileKeys().isEndpointSetupComplete
        } catch (omke: OrigoMobileKeysException) {
            FirebaseCrashlytics.getInstance().recordException(omke)
            isOrigoEndpointComplete.value = false
            return false
        }

        isOrigoEndpointComplete.value = res

        return res
    }

    /**
     * From origo Listener, not used
     * @param origoReader
     * @param openingType
     */
    override fun onReaderConnectionOpened(origoReader: OrigoReader?, openingType: OrigoOpeningType?) {

    }

    /**
     * From origo Listener, reports the opening result to the user
     * @param origoReader
     * @param openingResult
     */
    override fun onReaderConnectionClosed(origoReader: OrigoReader?, openingResult: OrigoOpeningResult?) {
        // A null result or any unlisted status falls to the generic error branch.
        when (openingResult?.openingStatus) {
            OrigoOpeningStatus.SUCCESS -> {
                vibrate(200)
                Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_DOOR_OPENED)
            }
            OrigoOpeningStatus.TIMED_OUT -> {
                Toast.makeText(App.context, R.string.label_access_open_error_timed_out, Toast.LENGTH_SHORT).show()
                Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_LOCK_NOT_FOUND)
            }
            OrigoOpeningStatus.OUT_OF_RANGE -> {
                Toast.makeText(App.context, R.string.label_access_open_error_out_of_range, Toast.LENGTH_SHORT).show()
                Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_LOCK_NOT_FOUND)
            }
            OrigoOpeningStatus.MOTION_NOT_SUPPORTED -> {
                Toast.makeText(App.context, R.string.label_access_open_error_motion_not_supported, Toast.LENGTH_SHORT).show()
            }
            OrigoOpeningStatus.BUSY -> {
                Toast.makeText(App.context, R.string.label_access_open_error_busy, Toast.LENGTH_SHORT).show()
            }
            else -> {
                Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_ERROR)
                Toast.makeText(App.context, R.string.label_access_open_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * From origo Listener, this is triggered when the lock couldnt be opened
     * @param origoReader
     * @param openingType
     * @param openingStatus
     */
    override fun onReaderConnectionFailed(origoReader: OrigoReader?, openingType: OrigoOpeningType?, openingStatus: OrigoOpeningStatus?) {
        Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_ERROR)
    }

    /**
     * From origo Listener, not used
     */
    override fun onHceSessionOpened() {

    }

    /**
     * From origo Listener, tracks the HCE session result; reason 0 counts as opened
     * @param reason
     */
    override fun onHceSessionClosed(reason: Int) {
        // Any non-zero reason is tracked as an error.
        if (reason == 0) {
            Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_DOOR_OPENED)
        } else {
            Analytics.track(AnalyticsEvent.ACCESS_SYSTEM_ERROR)
        }
    }

    /**
     * local method to handle the result final of a successful full api call
     */
    override fun handleMobileKeysTransactionCompleted() = mobileKeysApiFacade.onStartUpComplete()

    /**
     * local method to handle the result final of an unsuccessful full api call
     * @param mobileKeysException
     */
    override fun handleMobileKeysTransactionFailed(mobileKeysException: OrigoMobileKeysException) {
        // Only ENDPOINT_NOT_SETUP updates the flag; every failure is recorded.
        if (mobileKeysException.errorCode == OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP) {
            mobileKeysApiFacade.endpointNotPersonalized()
        }

        FirebaseCrashlytics.getInstance().recordException(mobileKeysException)
    }

    /**
     * do nothing here
     * @param progressEvent
     */
    override fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent?) {
        /* meant to be empty (requirement by Origo)*/
    }

    /**
     * From origo Listener, not used
     *
     * @param connectionInfoType
     */
    override fun onHceSessionInfo(connectionInfoType: OrigoReaderConnectionInfoType?) {

    }

    /**
     * Vibrate the device
     * @param duration in millis
     */
    private fun vibrate(duration: Long) {
        val vib = App.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // API 26 and up use VibrationEffect with notification audio attributes; older versions
        // take the plain millisecond duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vib.vibrate(
                    VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE),
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build())
        else
            vib.vibrate(duration)
    }
}
