/*
 * Simulates the HID voucher flow offline, returning fixed data after a one-second delay on the IO
 * dispatcher. The calls chain by id: getUnclaimedVouchers yields voucher 12345678, claimVoucher
 * accepts only that id and returns processId, and getClaimVoucherResult accepts only processId and
 * returns the invitation code. activateCard passes a code to the shared App.hidInteractor.
 */
package io.drasalio.app.mvvm.access.model

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import io.drasalio.app.model.App
import io.drasalio.app.mvvm.access.jsonmodels.HidInvitationResult
import io.drasalio.app.mvvm.access.jsonmodels.HidVoucher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DemoHidAccessModelImpl : HidAccessModel {
    private val invitation = "BBQQ-V46U-Q32D-NTVM"

    override suspend fun getUnclaimedVouchers(): List<HidVoucher> = withContext(Dispatchers.IO) {
        val vouchers = ArrayList<HidVoucher>()
        vouchers.add(HidVoucher("12345678", "", ""))
        delay(1000) // Simulate network latency
        vouchers
    }

    override suspend fun claimVoucher(id: String): String? = withContext(Dispatchers.IO) {
        // Any other id yields null, which callers must treat as a failed claim.
        if (id != "12345678") return@withContext null

        val processId = "processId"
        delay(1000) // Simulate network response time

        return@withContext processId
    }

    override suspend fun getClaimVoucherResult(id: String): HidInvitationResult? =
        withContext(Dispatchers.IO) {
            if (id != "processId") return@withContext null

            val hidInvitationResult = HidInvitationResult(invitation, null)
            delay(1000) // Simulate network response time

            return@withContext hidInvitationResult
        }


    override fun activateCard(code: String) {
        App.hidInteractor.setupAccessSystem(code)
    }

    /**
     * Runs the same voucher check as a WorkManager job and fails for any id other than 12345678.
     */
    class ClaimVoucherWorker(context: Context, params: WorkerParameters, private val voucherId: String) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
            if (voucherId != "12345678") return@withContext Result.failure()

            // Assume some delay like a network request
            delay(1000) // Simulate network delay
            val processId = "123321"
            // On success the output Data carries the generated id under the key processId, for
            // whoever observes the work result.
            val outputData = Data.Builder().putString("processId", processId).build()
            Result.success(outputData)
        }
    }
}
