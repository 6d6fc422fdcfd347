/*
 * Opens a door through the ClaySDK lock client using a virtual card's key and device id, and
 * reports progress to a caller-supplied SaltoListener instead of returning a result. unlockDoor
 * checks the card, initialises the SDK, signals the default state, then passes a discovery
 * callback to openDoor. Outcomes arrive later through that callback. Exceptions thrown
 * synchronously by openDoor are caught and mapped to listener calls.
 */
package io.drasalio.acs.domain.usecase.impl

import android.content.Context

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin

import com.elririx.claysdk.api.ClaySDK
import com.elririx.claysdk.api.ILockDiscoveryCallback
import com.elririx.claysdk.api.error.ClayException

import com.oblevex.justinmobile.sdk.common.OpResult
import com.oblevex.justinmobile.sdk.model.Result

import io.drasalio.acs.domain.usecase.UnlockSaltoAcsUseCase
import io.drasalio.android.core.R
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.core.resources.AppResources

class UnlockSaltoAcsUseCaseImpl(
    private val context: Context,
    private val appResources: AppResources,
    private val preferences: PreferencesRepository,
) : UnlockSaltoAcsUseCase {

    /**
     * Callbacks the UI implements; unlockDoor may fire several in a row, for example
     * onKeyProcessed or onAccessGranted followed by onCloseScreen.
     */
    interface SaltoListener {
        fun onDefaultState()
        fun onAccessGranted()
        fun onLockFound()
        fun onTimeOut()
        fun onSaltoError(msg: String? = null)
        fun onCloseScreen()
        fun onShowNotification(msg: String)
        fun onKeyProcessed()
    }

    override suspend fun unlockDoor(listener: SaltoListener, card: AcsVirtualCard) {
        val mKey = card.mKey
        val deviceId = card.deviceId

        // An empty key or device id stops here, before the SDK is touched, with an onSaltoError
        // that carries no message.
        if (mKey.isEmpty() || deviceId.isEmpty()) {
            listener.onSaltoError()
            return
        }

        // The SDK is initialised on every call, with the configured app key string and the card's
        // device id.
        val clay = ClaySDK.init(context, appResources.getString(R.string.salto_key), deviceId)
        listener.onDefaultState()

        try {
            clay.openDoor(mKey, object : ILockDiscoveryCallback {
                override fun onPeripheralFound() {
                    listener.onLockFound()
                }

                override fun onSuccess(result: Result?) {

                    val opResult = result?.opResult

                    // Only results in the ACCEPTED group count as success; a null result, a null
                    // opResult or any other group puts the listener back to its default state.
                    if (opResult != null && OpResult.getGroup(opResult) == OpResult.Group.ACCEPTED) {
                        // Within the accepted group, code 30 fires onKeyProcessed and code 2 fires
                        // onAccessGranted. Any other accepted code skips both, and onCloseScreen
                        // follows in every accepted case.
                        if (opResult == 30) {
                            listener.onKeyProcessed()
                        } else if (opResult == 2) {
                            listener.onAccessGranted()
                        }
                        listener.onCloseScreen()
                    } else {
                        listener.onDefaultState()
                    }
                }

                override fun onNFCPeripheralFound(nfcInstallationId: String) {

                }

                override fun onFailure(clayException: ClayException?) {
                    // A timeout gets its own callback; a null exception falls through to
                    // onSaltoError with a null message.
                    if (clayException?.errorCode == ClayException.ErrorCodes.TIMEOUT_REACHED_ERROR)
                        listener.onTimeOut()
                    else
                        listener.onSaltoError(clayException?.localizedMessage)
                }
            })
        } catch (e: ClayException) {
            // Every caught exception first shows a notification, using "Unknown" when there is no
            // message, and is reported to Crashlytics before the code-specific mapping below.
            listener.onShowNotification(e.localizedMessage ?: "Unknown")
            CrashlyticsKotlin.sendHandledException(e)

            // Show the specific error message for location and bluetooth errors
            when (e.errorCode) {
                ClayException.ErrorCodes.COARSE_LOCATION_NOT_ENABLED_ERROR,
                ClayException.ErrorCodes.BLUETOOTH_NOT_SUPPORTED_ERROR,
                ClayException.ErrorCodes.BLUETOOTH_FEATURE_NOT_ENABLED_ERROR,
                ClayException.ErrorCodes.BLUETOOTH_NOT_INITIALIZED_ERROR,
                ClayException.ErrorCodes.COARSE_LOCATION_PERMISSION_DENIED_ERROR,
                ->
                    listener.onSaltoError(e.localizedMessage)

                // Bad key data closes the screen instead of reporting an error; codes not listed
                // here get an onSaltoError with no message.
                ClayException.ErrorCodes.INCORRECT_MOBILE_KEY_DATA_ERROR ->
                    listener.onCloseScreen()

                else ->
                    listener.onSaltoError()
            }
        }
    }
}
