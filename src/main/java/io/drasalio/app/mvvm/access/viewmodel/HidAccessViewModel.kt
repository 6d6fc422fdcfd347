/*
 * Turns an HID voucher into an activated mobile card. Unclaimed vouchers are loaded into LiveData,
 * the first one is claimed for a process id, and that id is polled until the model yields an
 * invitation code, which is passed to activateCard. The process id is kept in encrypted shared
 * preferences between claiming and polling. A stored id therefore lets activateOnClick resume
 * polling when no vouchers are listed, and the id is cleared once polling ends.
 */
package io.drasalio.app.mvvm.access.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.security.crypto.EncryptedSharedPreferences

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selbevia.origo.api.OrigoMobileKeysException

import io.drasalio.app.controller.user.integrations.oauth2.SaltoAccessProcessor
import io.drasalio.app.model.App
import io.drasalio.app.mvvm.access.jsonmodels.HidInvitationResult
import io.drasalio.app.mvvm.access.jsonmodels.HidVoucher
import io.drasalio.app.mvvm.access.model.HidAccessModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HidAccessViewModel(private val accessModel: HidAccessModel): ViewModel() {

    /**
     * Readable from outside but assigned only here; viewModelScope coroutines write it on the main
     * thread.
     */
    var vouchersListLiveData = MutableLiveData<List<HidVoucher>>()
        private set

    fun getUnclaimedVouchers() {
        viewModelScope.launch {
            vouchersListLiveData.value = accessModel.getUnclaimedVouchers()
        }
    }

    fun activateCard(code: String) {

        accessModel.activateCard(code)

    }

    fun activateOnClick() {
        // When the list is empty or not yet loaded, polling restarts only if a process id from an
        // earlier claim is still stored. Otherwise the first voucher is claimed; for example, ids
        // [A, B] claim A.
        if (vouchersListLiveData.value.isNullOrEmpty()) {

            if (isProcessIdStillNotUsed()) startGettingInvitationCode()

        } else {
            claimVoucher(vouchersListLiveData.value?.firstOrNull()?.id)
        }
    }

    private fun claimVoucher(id: String?) {
        if (id == null) {
            FirebaseCrashlytics.getInstance().log("Trying to claim NULL voucher id")
            return
        }

        viewModelScope.launch {
            val processId = accessModel.claimVoucher(id)
            if (processId?.isNotEmpty() == true) {
                // Stored before polling so that the claim can be resumed later from
                // activateOnClick.
                securelyStoreValue(App.context, "hid_voucher_process_id", processId = processId)
                startGettingInvitationCode()
            } else {
                FirebaseCrashlytics.getInstance().log("Voucher process returned ID null")
            }
        }
    }

    fun startGettingInvitationCode() {
        viewModelScope.launch {
            val vouchProcessId = securelyGetValue(App.context, "hid_voucher_process_id")
            var claimResult: HidInvitationResult? = null
            vouchProcessId?.let {
                // Poll until the claim result is available
                while (claimResult == null) {
                    claimResult = accessModel.getClaimVoucherResult(vouchProcessId)
                    if (claimResult == null) {
                        delay(800)
                    }
                }
                val invitationCode = claimResult?.invitationCode
                if (invitationCode != null) {
                    activateCard(invitationCode)
                } else {
                    FirebaseCrashlytics.getInstance().log("Voucher claim result has null invitation code")
                }
                // Cleared whether or not an invitation code arrived, so a later click will not
                // resume this process id.
                clearSecured()
            }

        }
    }

    private fun clearSecured() {
        securelyStoreValue(App.context, "hid_voucher_process_id", null)
    }

    /**
     * Returns true when a process id is still stored from claimVoucher.
     */
    private fun isProcessIdStillNotUsed(): Boolean {
        return securelyGetValue(App.context, "hid_voucher_process_id") != null
    }

    fun isVirtualCardDownloaded(): Boolean {
        // A null or empty key list and an OrigoMobileKeysException both count as no card
        // downloaded.
        return try {
            !App.hidInteractor.mobileKeys.listMobileKeys().isNullOrEmpty()
        } catch (e: OrigoMobileKeysException) {
            false
        }
    }

    fun isHidEndpointSetup(): Boolean {
        return App.hidInteractor.isEndpointSetUpComplete
    }

    fun isUnclaimedVoucherExists(): Boolean {
        return vouchersListLiveData.value?.isNotEmpty() == true
    }

    private fun securelyStoreValue(context: Context, mySharedPrefsName: String, processId: String?) {
        // Opened on each call with the same file name and master key alias as securelyGetValue, so
        // both use the same encrypted store.
        val sharedPreferences = EncryptedSharedPreferences.create(
            context,
            "secret_shared_prefs",
            SaltoAccessProcessor.masterKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        // A null processId removes the key, which is how clearSecured resets it; apply() does not
        // wait for the disk write.
        sharedPreferences.edit().putString(mySharedPrefsName, processId).apply()
    }

    private fun securelyGetValue(context: Context, mySharedPrefsName: String?): String? {
        val sharedPreferences = EncryptedSharedPreferences.create(
            context,
            "secret_shared_prefs",
            SaltoAccessProcessor.masterKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return sharedPreferences.getString(mySharedPrefsName, null)
    }
}
