/*
 * Fetches unclaimed HID vouchers, claims one and looks up the claim's result through the Drasalio
 * API, then passes a code to the app-wide HID interactor. The expected order is claimVoucher,
 * whose process id feeds getClaimVoucherResult, before activateCard. Each network call runs
 * blocking on the IO dispatcher, and a non-success status is logged to Crashlytics and becomes
 * null.
 */
package io.drasalio.app.mvvm.access.model

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.mvvm.access.jsonmodels.HidInvitationResult
import io.drasalio.app.mvvm.access.jsonmodels.HidVoucher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class HidAccessModelImpl : HidAccessModel {

    override suspend fun getUnclaimedVouchers(): List<HidVoucher>? {
        return withContext(Dispatchers.IO) {
            // The async block is awaited at once, so the request runs sequentially. Exceptions
            // thrown by execute, such as I/O failures, are not caught here and reach the caller.
            val vouchersAsync = async { DrasalioApi.service.getUnclaimedVouchers("ASC", 1, 0).execute() }
            val response = vouchersAsync.await()
            if (response.isSuccessful) {
                // Null is also returned when a successful response has no body, so callers cannot
                // tell that case from an error.
                return@withContext response.body()?.items
            } else {
                FirebaseCrashlytics.getInstance().log("Unclaimed vouchers error. Response code: ${response.code()} error: ${response.errorBody()}")
                return@withContext null
            }
        }
    }

    override suspend fun claimVoucher(id: String): String? {
        return withContext(Dispatchers.IO) {
            val processIdAsync = async { DrasalioApi.service.claimVoucher(id).execute() }
            val response = processIdAsync.await()
            if (response.isSuccessful) {
                // This process id is the argument that getClaimVoucherResult expects.
                return@withContext response.body()?.processId
            } else {
                FirebaseCrashlytics.getInstance().log("Claim voucher error. Response code: ${response.code()} error: ${response.errorBody()}")
                return@withContext null
            }
        }
    }

    override suspend fun getClaimVoucherResult(id: String): HidInvitationResult? {
        return withContext(Dispatchers.IO) {
            val vouchersAsync = async { DrasalioApi.service.getInviteCodeByProcessId(id).execute() }
            val response = vouchersAsync.await()
            if (response.isSuccessful) {
                return@withContext response.body()
            } else {
                FirebaseCrashlytics.getInstance().log("Get invite code error. Response code: ${response.code()} error: ${response.errorBody()}")
                return@withContext null
            }
        }
    }

    override fun activateCard(code: String) {
        // No network call or result is produced here, and setup is left to the interactor.
        App.hidInteractor.setupAccessSystem(code)
    }
}
