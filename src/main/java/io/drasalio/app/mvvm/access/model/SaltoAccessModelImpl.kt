/*
 * Opens a Salto lock through ClaySDK and reports each stage to the caller as an AccessStates value
 * paired with an optional message. unlockDoor reads the stored key and device id from
 * SaltoAccessProcessor, initialises the SDK with the environment's Salto API key and asks it to
 * open a door. Discovery, success and failure arrive through the SDK callback and become states.
 * Exceptions thrown by openDoor itself are recorded to Crashlytics and turned into states in the
 * catch block.
 */
package io.drasalio.app.mvvm.access.model

import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elririx.claysdk.api.ClaySDK
import com.elririx.claysdk.api.ILockDiscoveryCallback
import com.elririx.claysdk.api.error.ClayException
import com.elririx.claysdk.api.error.ClayException.ErrorCodes
import com.oblevex.justinmobile.sdk.common.OpResult
import com.oblevex.justinmobile.sdk.model.Result

import io.drasalio.app.controller.user.integrations.oauth2.SaltoAccessProcessor
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.mvvm.access.model.AccessModel.AccessStates
import io.drasalio.app.mvvm.access.model.AccessModel.AccessStates.*

class SaltoAccessModelImpl : AccessModel {
    override fun setupAccessSystem(code: String) {
        TODO("Not yet implemented")
    }

    // Uses setValue, which LiveData only allows on the main thread, so this method and the SDK
    // callbacks must run there.
    override fun unlockDoor(statusLiveData: MutableLiveData<Pair<AccessStates, String?>>) {
        val mKey = SaltoAccessProcessor.getMKey(App.context)
        val deviceId = SaltoAccessProcessor.getDeviceId(App.context)

        // If either value is null or empty, no SDK call is made and the only state posted is ERROR
        // with no message.
        if (mKey.isNullOrEmpty().not() && deviceId.isNullOrEmpty().not()) {
            val clayConfig = ClaySDK.init(
                App.context,
                DrasalioApi.environment.baseSaltoApiKey,
                deviceId
            )
            // Clears any state left by an earlier attempt before the SDK starts reporting.
            statusLiveData.value = DEFAULT to null
            try {
                // mKey was checked to be non-empty above, so the non-null assertion does not throw
                // here.
                clayConfig.openDoor(mKey!!, object : ILockDiscoveryCallback {
                    override fun onPeripheralFound() {
                        statusLiveData.value = LOCK_FOUND to null
                    }

                    // The earlier app opens Salto locks over BLE only; an NFC find changes nothing.
                    override fun onNFCPeripheralFound(lockId: String?) {
                    }

                    override fun onSuccess(result: Result?) {
                        val opResult = result?.opResult
                        // A result counts as success only when its code is in OpResult's ACCEPTED
                        // group. A null result or code falls to the else branch.
                        if (opResult != null && OpResult.getGroup(opResult) == OpResult.Group.ACCEPTED) {
                            // Only codes 2 and 30 get their own state, and other accepted codes go
                            // straight to CLOSE_SCREEN. For example, code 2 posts ACCESS_GRANTED
                            // and then CLOSE_SCREEN, and setValue delivers both to active
                            // observers in that order.
                            when (opResult) {
                                2 -> {
                                    statusLiveData.value = ACCESS_GRANTED to null
                                }
                                30 -> {
                                    statusLiveData.value = KEY_PROCESSED to null
                                }
                            }
                            statusLiveData.value = CLOSE_SCREEN to null
                        } else { // unknown reason (e.g., an error from the lock itself)
                            statusLiveData.value = DEFAULT to null
                        }
                    }

                    override fun onFailure(exception: ClayException?) {
                        // A null exception takes the else branch and gives ERROR with a null
                        // message.
                        if (exception?.errorCode == ErrorCodes.TIMEOUT_REACHED_ERROR) {
                            statusLiveData.value = TIMEOUT to null
                        } else {
                            statusLiveData.value = ERROR to exception?.localizedMessage
                        }
                    }
                })
            } catch (ex: ClayException) {
                // Every caught exception first posts SHOW_TOAST with its message, and the when
                // below then posts a second state.
                statusLiveData.value = SHOW_TOAST to ex.localizedMessage
                FirebaseCrashlytics.getInstance().recordException(ex)
                when (ex.errorCode) {
                    ErrorCodes.INCORRECT_MOBILE_KEY_DATA_ERROR -> {
                        // For bad key data the stored keys are cleared and the screen is closed
                        // instead of showing an error.
                        SaltoAccessProcessor.clearReceivedKeys(App.context)
                        statusLiveData.value = CLOSE_SCREEN to null
                    }
                    // Location and Bluetooth setup errors keep the SDK message so the user sees
                    // what is wrong. Any other code gives ERROR without a message.
                    ErrorCodes.COARSE_LOCATION_NOT_ENABLED_ERROR,
                    ErrorCodes.BLUETOOTH_NOT_SUPPORTED_ERROR,
                    ErrorCodes.BLUETOOTH_FEATURE_NOT_ENABLED_ERROR,
                    ErrorCodes.BLUETOOTH_NOT_INITIALIZED_ERROR,
                    ErrorCodes.COARSE_LOCATION_PERMISSION_DENIED_ERROR -> {
                        statusLiveData.value =
                            ERROR to ex.localizedMessage
                    }
                    else -> {
                        statusLiveData.value = ERROR to null
                    }
                }
            }
        } else {
            statusLiveData.value = ERROR to null
        }
    }

    override fun stopUnlocking() {
        TODO("Not yet implemented")
    }
}
