/*
 * Connects the app's access-control repository to the Origo mobile keys SDK. It starts the SDK,
 * sets up and refreshes the endpoint from an invitation code, lists activated keys, and starts or
 * stops reader scanning over BLE and HCE. The class serves as its own SDK facade and registers
 * itself for reader, HCE and transaction callbacks, so SDK events come back into its own
 * overrides. Callback-based SDK calls are wrapped in suspendCoroutine so callers get a Result.
 * Most operations first check isEndpointSetUpComplete and return early, or return an error, when
 * the endpoint is not set up.
 */
package io.drasalio.acs.data.impl

import android.app.ForegroundServiceStartNotAllowedException
import android.content.Context
import android.os.Build
import android.widget.Toast

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import co.touchlab.kermit.Logger

import com.assaabloy.mobilekeys.api.util.DeviceStatus
import com.selbevia.origo.OrigoKeysApiFacade
import com.selbevia.origo.OrigoKeysApiFactory
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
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
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.hce.OrigoHceConnectionCallback
import com.bridabex.keyknox.utils.Serializer

import io.drasalio.acs.domain.usecase.VibrationUseCase
import io.drasalio.android.core.R
import io.drasalio.core.common.push.HidNotification
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.errors.AcsErrorResult
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context must also implement OrigoKeysApiFactory because of the cast below. mobileKeysFactory
 * is read only for its isInitialized flag, while most SDK work goes through that factory or
 * OrigoMobileKeysApi.getInstance().
 */
class AcsHidRepositoryImpl(
    private val context: Context,
    private val preferences: PreferencesRepository,
    private val vibrationUC: VibrationUseCase,
    private val mobileKeysFactory: OrigoMobileKeysApi,
    dispatcher: CoroutineDispatcher,
    internal val res: AppResources,
) : AcsHidRepository {

    companion object {
        internal val logger = Logger.withTag("Origo_SDK")
        /**
         * Together with WAIT_FOR_KEY_RETRY this gives awaitActiveKeys its attempt count: 20 s /
         * 100 ms = 200.0, which rounds to 200 polls.
         */
        private val WAIT_FOR_KEY_DELAY: Duration = 20.seconds
        private val WAIT_FOR_KEY_RETRY: Duration = 100.milliseconds
    }

    /**
     * When scanning is already running, only the endpoint is refreshed. Otherwise receivers are
     * registered once and the SDK is started up, and its completion arrives later through
     * handleMobileKeysTransactionCompleted.
     */
    override suspend fun startHid() {
        if (isScanning()) {
            logger.e { "HID already is scanning - updateEndpoint" }
            updateFromEndpointApi()
        } else {
            registerReceivers()
            mobileKeysStartup()
        }
    }

    /**
     * This cast runs during construction, so a context that is not an OrigoKeysApiFactory makes
     * the constructor throw ClassCastException.
     */
    private val apiKeysFactory: OrigoKeysApiFactory = context as OrigoKeysApiFactory
    /**
     * Because the facade is this, calls such as mobileKeysApiFacade.onStartUpComplete() dispatch
     * to this class's own overrides.
     */
    private val mobileKeysApiFacade: OrigoKeysApiFacade = this

    /**
     * The reader controller is queried only after the endpoint is set up. Without a set-up
     * endpoint this reports false without touching the SDK controller.
     */
    private fun isScanning(): Boolean {
        return if (isEndpointSetUpComplete()) {
            val controller = OrigoMobileKeysApi.getInstance().origiReaderConnectionController
            return controller.isScanning
        } else false
    }

    /**
     * Only ever set to true in this class, so the receivers stay registered for the lifetime of
     * this object, and repeated startHid calls do not register them twice.
     */
    private var receiversRegistered = false

    private fun registerReceivers() {
        if (receiversRegistered) return
        receiversRegistered = true
        OrigoReaderConnectionCallback(context).registerReceiver(this)
        OrigoHceConnectionCallback(context).registerReceiver(this)
    }

    private fun mobileKeysStartup() {
        mobileKeysApiFacade.mobileKeys.applicationStartup(this)
    }

    /**
     * This scope uses a plain Job rather than a SupervisorJob, so an uncaught failure in one
     * launched coroutine cancels the scope, and later launches on it will not run.
     */
    private val coroutineScope = CoroutineScope(dispatcher + Job())

    /**
     * On success the result holds the identifier of the first activated key, or an empty string if
     * no key appears within the wait.
     */
    override suspend fun setupAccessSystem(invitationCode: String): Result<String> {
        return try {
            val logger = logger.withTag(logger.tag + "_setup")
            if (invitationCode.isEmpty()) {
                logger.d { "setupAccessSystem invite is empty" }
                Result.Error(AcsErrorResult.BlankInitiationCode)
            } else {
                logger.d { "setupAccessSystem invite received" }
                // The setup closure receives the continuation and this repository, and the
                // coroutine stays suspended until that closure resumes it with the setup result.
                val configRes: Result<Unit> = suspendCoroutine { cont ->
                    mobileKeysApiFacade.mobileKeys.endpointSetup(
                        AcsHidRepositoryImplSetupAccessSystemConfigResCallbackClosure1x1(cont, this),
                        invitationCode
                    )
                }
                when (configRes) {
                    is Result.Success -> {
                        updateFromEndpointApi()
                        val keys = awaitActiveKeys()
                        logger.d { "Got keys: $keys" }
                        Result.Success(keys.firstOrNull()?.identifier?.toString() ?: "")
                    }
                    is Result.Error -> {
                        // An Error that still carries data is handled like a partial success: the
                        // endpoint is refreshed and a key identifier is attached, but the error is
                        // kept.
                        if (configRes.data != null) {
                            updateFromEndpointApi()
                            val keys = awaitActiveKeys()
                            logger.d { "Got keys: $keys" }
                            Result.Error(configRes.error, keys.firstOrNull()?.identifier?.toString() ?: "")
                        } else {
                            Result.Error(configRes.error, null)
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled caller is not turned into a
            // Result.Error by the general catch below.
            throw e
        } catch (e: Exception) {
            // When the exception has no localized message, a message is built with errorMessage
            // using the shared Gson serializer and app resources.
            Result.Error(
                SpaceErrorResult.General(
                    e.localizedMessage ?: e.errorMessage(Serializer.gson, res),
                    e
                )
            )
        }
    }

    override suspend fun unregisterEndpoint(): Result<Unit> {
        if (isEndpointSetUpComplete().not()) {
            val message = "Cannot unregister endpoint, it is not set up"
            return Result.Error(SpaceErrorResult.General(message, Throwable(message)))
        }
        // Scanning is stopped before the endpoint is removed. stopScanning itself returns early if
        // the endpoint is not set up.
        stopScanning()
        return suspendCoroutine { cont ->
            val mobileKeys: OrigoMobileKeys = OrigoMobileKeysApi.getInstance().mobileKeys
            mobileKeys.unregisterEndpoint(AcsHidRepositoryImplUnregisterEndpointCallbackClosure2x1(cont))
        }
    }

    /**
     * Each callback resumes the continuation exactly once. Progress events are only logged, and
     * completion or failure is also forwarded to this class's own transaction handlers.
     */
    override suspend fun updateFromEndpointApi(): Result<Unit> {
        if (isEndpointSetUpComplete().not()) {
            val msg = "HID endpoint is not set up yet"
            return Result.Error(SpaceErrorResult.General(msg, IllegalStateException(msg)))
        }
        return suspendCoroutine { cont ->
            val callback = object : OrigoMobileKeysProgressCallback {
                override fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent?) {
                    logger.d { "UpdateApiAction progress: ${progressEvent?.progressType()?.name}" }
                }

                override fun handleMobileKeysTransactionCompleted() {
                    logger.d { "UpdateApiAction completed" }
                    // Forwarding the completion here runs onStartUpComplete, just as it does after
                    // applicationStartup.
                    this@AcsHidRepositoryImpl.handleMobileKeysTransactionCompleted()
                    cont.resume(Result.Success(Unit))
                }

                override fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException) {
                    logger.e(exception) { "UpdateApiAction failed" }
                    // Forwarding the failure here runs the ENDPOINT_NOT_SETUP check and the
                    // Crashlytics report, on top of the Result.Error returned to the caller.
                    this@AcsHidRepositoryImpl.handleMobileKeysTransactionFailed(exception)
                    cont.resume(Result.Error(SpaceErrorResult.General(null, exception)))
                }
            }
            mobileKeysApiFacade.mobileKeys.endpointUpdate(callback)
        }
    }

    override fun getMobileKeys(): OrigoMobileKeys = apiKeysFactory.mobileKeys

    override fun getReaderConnectionController(): OrigoReaderConnectionController = apiKeysFactory.readerConnectionController

    /**
     * readerConnectionController is the Kotlin property form of getReaderConnectionController, so
     * this goes through apiKeysFactory.
     */
    override fun getOrigoScanConfiguration(): OrigoScanConfiguration = readerConnectionController.scanConfiguration

    override suspend fun stopScanning() {
        if (isEndpointSetUpComplete().not()) {
            return
        }
        if (isScanning()) {
            logger.d { "stopScanning" }
            // The actual stop runs in the closure on the main dispatcher, and the caller suspends
            // until it finishes.
            withContext(Dispatchers.Main, AcsHidRepositoryImplStopScanningClosure3())
        } else {
            logger.d { "already stopped scan - don't stop" }
        }
    }

    /**
     * Only logs an error when startup completes without a set-up endpoint; nothing else changes
     * state.
     */
    override fun onStartUpComplete() {
        if (mobileKeysApiFacade.isEndpointSetUpComplete().not()) {
            val msg = "onStartUpComplete isEndpointSetUpComplete false"
            logger.e { msg }
        }
    }

    /**
     * An endpoint that is not set up yields Success with an empty list, not an Error. Only
     * OrigoMobileKeysException is caught, so any other exception reaches the caller.
     */
    override suspend fun listActiveKeys(): Result<List<OrigoMobileKey>> {
        return try {
            val keys = if (isEndpointSetUpComplete().not()) {
                logger.e { "No cards found as the initialization is not completed" }
                listOf()
            } else {
                mobileKeysApiFacade.mobileKeys.listMobileKeys()
                    .filter { key -> key.isActivated }
                    .also { logger.d { "Listed active keys: $it" } }
            }
            Result.Success(keys)
        } catch (e: OrigoMobileKeysException) {
            logger.e { "Listing active keys failed ${e.causeMessage}, endpoint setup: ${isEndpointSetUpComplete()}" }
            Result.Error(SpaceErrorResult.General(null, e))
        }
    }

    // Polls for activated keys every WAIT_FOR_KEY_RETRY until WAIT_FOR_KEY_DELAY has passed
    private suspend fun awaitActiveKeys(): List<OrigoMobileKey> {
        // Listing errors count as "no keys yet" and are retried. The return inside repeat is a
        // non-local return from this function, so the first non-empty list ends polling. For
        // example, keys found on attempt 3 are logged as "after 300ms". After 200 empty polls, an
        // empty list is returned.
        return (WAIT_FOR_KEY_DELAY / WAIT_FOR_KEY_RETRY).roundToInt()
            .let { limit ->
                repeat(limit) { attempt ->
                    listActiveKeys().getOrNull()
                        ?.takeIf { it.isNotEmpty() }
                        ?.also {
                            logger.d { "Got keys after ${WAIT_FOR_KEY_RETRY * attempt}" }
                            return it
                        }
                    delay(WAIT_FOR_KEY_RETRY)
                }
                emptyList()
            }
    }

    override fun onEndpointSetUpComplete() {
        logger.d { "onEndpointSetUpComplete OK" }
        // This runs on the repository's own scope because the SDK callback is not a suspend
        // function.
        coroutineScope.launch {
            // Keys from a fresh setup may still be arriving, so they are awaited before the check.
            awaitActiveKeys()
            updateCheckingKeys()
        }
    }

    override fun endpointNotPersonalized() {
        if (mobileKeysApiFacade.isEndpointSetUpComplete().not()) {
            val msg = "endpointNotPersonalized isEndpointSetUpComplete false"
            logger.e { msg }
        }
    }

    /**
     * A null mobileKeys counts as not set up. An SDK exception is logged, reported to Crashlytics
     * and also treated as not set up.
     */
    override fun isEndpointSetUpComplete(): Boolean {
        return try {
            mobileKeysFactory.isInitialized && apiKeysFactory.mobileKeys?.isEndpointSetupComplete ?: false
        } catch (e: OrigoMobileKeysException) {
            logger.e(e) { "isEndpointSetUpComplete error" }
            CrashlyticsKotlin.sendHandledException(e)
            false
        }
    }

    /**
     * Decides between scanning and teardown. Activated keys start scanning if it is not already
     * running, while an empty list stops scanning and unregisters the endpoint.
     */
    override suspend fun updateCheckingKeys() {
        if (isEndpointSetUpComplete().not()) {
            return
        }
        logger.d { "Updating with the keys available" }
        // The refresh Result is ignored, so the key check runs even if the refresh failed.
        updateFromEndpointApi()
        // A listing failure ends the check without stopping scans or unregistering the endpoint.
        val keys = listActiveKeys().getOrNull() ?: return
        if (keys.isNotEmpty()) {
            logger.d { "keys got OK count: ${keys.size}" }
            if (isScanning().not()) {
                startScanning()
            }
        } else {
            logger.e { "isEmpty keys error" }
            stopScanning()
            unregisterEndpoint()
        }
    }

    override suspend fun startScanning(): Result<Unit> {
        if (isEndpointSetUpComplete().not()) {
            return Result.Error(AcsErrorResult.OrigoInitFailed)
        }
        // Only used below to check NFC support when deciding whether to enable HCE.
        val status = DeviceStatus(context)
        if (isScanning()) {
            logger.e { "already scanning - but do nothing" }
            return Result.Success(Unit)
        }
        return if (isEndpointSetUpComplete()) {
            val hidLockCodes = preferences.hidLockServiceCodes
            // The lock service codes stored in preferences are applied to the scan configuration
            // before scanning starts, so scans use the current stored codes.
            getOrigoScanConfiguration().apply {
                setLockServiceCodes(*hidLockCodes.toIntArray())
            }
            val origiReaderConnectionController = OrigoMobileKeysApi.getInstance().origiReaderConnectionController
            // HCE is enabled only when the user preference allows it and the device supports NFC.
            // In every other case it is disabled explicitly.
            if (preferences.allowHidNfc && status.supportsNfc()) {
                origiReaderConnectionController.enableHce()
            } else {
                origiReaderConnectionController.disableHce()
            }

            val notificationUnlock = HidNotification.UnlockNotification(context).create()
            // From Android 12, starting a foreground service from the background throws
            // ForegroundServiceStartNotAllowedException, which is mapped to AppNotInForeground.
            // That exception type exists only from that API level, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    origiReaderConnectionController.startForegroundScanning(notificationUnlock)
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    return Result.Error(AcsErrorResult.AppNotInForeground)
                }
            } else {
                origiReaderConnectionController.startForegroundScanning(notificationUnlock)
            }
            logger.d { "start scan OK" }
            Result.Success(Unit)
        } else {
            logger.e { "endpoint is not complete - stop" }
            stopScanning()
            Result.Success(Unit)
        }
    }

    override fun onReaderConnectionOpened(reader: OrigoReader?, openingType: OrigoOpeningType?) {
        logger.d { "onReaderConnectionOpened" }
    }

    override fun onReaderConnectionClosed(reader: OrigoReader?, origoOpeningResult: OrigoOpeningResult?) {
        // A successful opening vibrates for 200 ms on the repository scope. Each known failure
        // status shows its own toast, and any other status, including a null result, shows the
        // generic error and logs the status name, which is "null" when absent.
        when (origoOpeningResult?.openingStatus) {
            OrigoOpeningStatus.SUCCESS -> {
                coroutineScope.launch { vibrationUC(200.milliseconds) }
            }
            OrigoOpeningStatus.TIMED_OUT -> {
                Toast.makeText(context, R.string.label_access_open_error_timed_out, Toast.LENGTH_SHORT).show()
            }
            OrigoOpeningStatus.OUT_OF_RANGE -> {
                Toast.makeText(context, R.string.label_access_open_error_out_of_range, Toast.LENGTH_SHORT).show()
            }
            OrigoOpeningStatus.MOTION_NOT_SUPPORTED -> {
                Toast.makeText(context, R.string.label_access_open_error_motion_not_supported, Toast.LENGTH_SHORT).show()
            }
            OrigoOpeningStatus.BUSY -> {
                Toast.makeText(context, R.string.label_access_open_error_busy, Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(context, R.string.label_access_open_error, Toast.LENGTH_SHORT).show()
                logger.e { origoOpeningResult?.openingStatus?.name.toString() }
            }
        }
    }

    /**
     * Nothing is done here, so user feedback for an opening comes only from
     * onReaderConnectionClosed.
     */
    override fun onReaderConnectionFailed(reader: OrigoReader?, openingType: OrigoOpeningType?, openingStatus: OrigoOpeningStatus?) {}

    override fun onHceSessionOpened() {
        logger.d { "onHceSessionOpened" }
    }

    /**
     * The close code is not used; only the event itself is logged.
     */
    override fun onHceSessionClosed(code: Int) {
        logger.d { "onHceSessionClosed" }
    }

    override fun onHceSessionInfo(origoReaderConnectionInfoType: OrigoReaderConnectionInfoType?) {
        logger.d { "onHceSessionInfo: ${origoReaderConnectionInfoType?.name}" }
    }

    /**
     * Shared by applicationStartup and endpoint updates, so both end in the onStartUpComplete
     * check.
     */
    override fun handleMobileKeysTransactionCompleted() {
        logger.d { "handleMobileKeysTransactionProgress: COMPLETED" }
        mobileKeysApiFacade.onStartUpComplete()
    }

    override fun handleMobileKeysTransactionFailed(mobileKeysException: OrigoMobileKeysException) {
        // Only ENDPOINT_NOT_SETUP triggers the not-personalized check, but every failure is logged
        // and sent to Crashlytics.
        if (mobileKeysException.errorCode == OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP) {
            mobileKeysApiFacade.endpointNotPersonalized()
        }
        val message = "handleMobileKeysTransactionFailed: ${mobileKeysException.causeMessage}"
        logger.e { message }
        CrashlyticsKotlin.sendHandledException(mobileKeysException)
    }
}
