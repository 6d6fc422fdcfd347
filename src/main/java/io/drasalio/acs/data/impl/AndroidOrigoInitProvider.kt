/*
 * Initializes the Origo mobile keys SDK on Android and starts HID. initOrigo validates HID against
 * the context and, if the SDK isn't initialized yet, calls initializeOrigo up to four times. The
 * first success is returned. After four errors, the last error is returned. initializeOrigo builds
 * a scan configuration from three opening triggers, the stored lock service codes and the BLE
 * preferences. It also builds an API configuration with the app id, a versioned description and no
 * NFC attempts with the screen off. startHid delegates to the repository on the main dispatcher.
 */
package io.drasalio.acs.data.impl

import android.content.Context
import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import co.touchlab.kermit.Logger
import com.selbevia.origo.api.OrigoApiConfiguration
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.ble.OrigoBluetoothMode
import com.selbevia.origo.api.ble.OrigoOpeningTrigger
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.ble.OrigoSeamlessOpeningTrigger
import com.selbevia.origo.api.ble.OrigoTwistAndGoOpeningTrigger
import com.selbevia.origo.api.hce.OrigoNfcConfiguration
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.errors.AcsErrorResult
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.hid.OpenLockTrigger
import io.drasalio.core.domain.hid.OrigoInitProvider
import io.drasalio.core.domain.useCase.core.GetAppVersionCodeUseCase
import io.drasalio.core.utils.validateHID
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AndroidOrigoInitProvider(
    private val context: Context,
    private val preferences: PreferencesRepository,
    private val getAppVersionUC: GetAppVersionCodeUseCase,
    private val hidRepo: AcsHidRepository,
    private val mobileKeysFactory: OrigoMobileKeysApi,
    private val closestLockTrigger: OpenLockTrigger
) : OrigoInitProvider {
    /**
     * The tag is the simple class name with "UseCase" shortened to "UC", then cut to 23
     * characters; AndroidOrigoInitProvider has 24, so the tag becomes AndroidOrigoInitProvide.
     */
    private val logger = Logger.withTag(this::class.simpleName!!.replace("UseCase", "UC").take(23))
    override fun initOrigo(): Result<Unit> {
        logger.d { "Trying to init HID/ORIGO" }
        validateHID(context)
        // Stays null when the SDK was already initialized, so the method then reports success.
        var result: Result<Unit>? = null
        if (!mobileKeysFactory.isInitialized) {
            // Retry initialization a few times before giving up
            repeat(4) {
                result = initializeOrigo()
                if (result is Result.Error) {
                    // Blocks the calling thread; if all four attempts fail, that adds up to 400 ms
                    // of sleeping before the last error is returned.
                    Thread.sleep(100)
                } else {
                    return result!!
                }
            }
        }
        return result ?: Result.Success(Unit)
    }

    override suspend fun startHid() {
        logger.d { "Trying to start HID/ORIGO" }
        return withContext(Dispatchers.Main) {
            hidRepo.startHid()
        }
    }

    private fun initializeOrigo(): Result<Unit> {
        // Checked again because each retry comes through here, while initOrigo checks only once
        // before the loop.
        if (mobileKeysFactory.isInitialized) {
            return Result.Success(Unit)
        }
        logger.i { "Initializing Origo/HID" }
        val configurations = fillConfigArray()
        // The codes are spread as varargs into the builder after the trigger list.
        val codes = preferences.hidLockServiceCodes.toTypedArray()
        val scanningConfiguration: OrigoScanConfiguration = with(
            OrigoScanConfiguration.Builder(configurations, *codes)
        ) {
            setAllowBackgroundScanning(preferences.allowHidBackground)
            setRssiSensitivity(preferences.btSensitivity)
            setBluetoothModeIfSupported(OrigoBluetoothMode.DUAL)
            build()
        }
        val configuration: OrigoApiConfiguration = with(OrigoApiConfiguration.Builder()) {
            setApplicationId(appId)
            setApplicationDescription(getAppDescription())
            setNfcParameters(
                OrigoNfcConfiguration.Builder()
                    .unsafeSetAttemptNfcWithScreenOff(false)
                    .build()
            )
            build()
        }
        return try {
            mobileKeysFactory.initialize(context, configuration, scanningConfiguration, appId)
            // check throws IllegalStateException if initialize returned without initializing; the
            // catch below turns that into OrigoInitFailed.
            check(mobileKeysFactory.isInitialized)
            logger.i { "Initialization done" }
            Result.Success(Unit)
        } catch (error: Exception) {
            // Only IllegalStateException and IllegalAccessException become OrigoInitFailed and
            // count as a failed attempt; any other exception is rethrown out of initOrigo.
            when (error) {
                is IllegalStateException, is IllegalAccessException -> {
                    logger.e(error) { "Failed to initialize Origo: ${error.message}" }
                    // Logs the stored HID settings at the moment of failure, to help diagnosis.
                    logger.e { "HID_set_up: ${preferences.isHidSettedUp}, NFC: ${preferences.allowHidNfc}, background: ${preferences.allowHidBackground}, cards_count${preferences.hidVirtualCards.size}, codes: ${preferences.hidLockServiceCodes}, " }
                    error.also { CrashlyticsKotlin.sendHandledException(it) }
                    Result.Error(AcsErrorResult.OrigoInitFailed)
                }

                else -> {
                    throw error
                }
            }
        }
    }

    private fun getAppDescription(): String {
        // error throws IllegalStateException when no version is found. This runs while the
        // configuration is built, before the try, so it escapes initOrigo. A version named 1.2
        // with code 34 gives the app id followed by "-1.2 (34)".
        val (name, code) = getAppVersionUC.invoke() ?: error("App version not found")
        return "$appId-$name ($code)"
    }

    private fun fillConfigArray(): ArrayList<OrigoOpeningTrigger> {
        val list: ArrayList<OrigoOpeningTrigger> = ArrayList()
        // Trigger order: twist-and-go, then the injected closest-lock trigger, then seamless
        // opening.
        list.add(OrigoTwistAndGoOpeningTrigger(context))
        list.add(closestLockTrigger)
        list.add(OrigoSeamlessOpeningTrigger())
        return list
    }

    companion object {
        /**
         * Used as the application id in the API configuration, as the prefix of the description
         * and as the last argument to initialize.
         */
        private const val appId = "YOUR_HID_APPLICATION_ID"
    }
}
