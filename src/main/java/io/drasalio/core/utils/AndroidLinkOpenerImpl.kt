/*
 * Opens URLs and phone numbers by starting an external activity from the given Context. Both
 * methods follow the same path: build the intent, catch anything startActivity throws, log it with
 * the target, then report every failure to the caller as OtherErrorResult.AppNotFound.
 */
package io.drasalio.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import co.touchlab.kermit.Logger

import io.drasalio.shared.common.infrastructure.error.OtherErrorResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class AndroidLinkOpenerImpl(private val context: Context) : LinkOpener {
    override fun open(url: String): Result<Unit> {
        val result: Result<Unit> = try {
            // Starting an activity from a context outside an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(url))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            Result.Success(Unit)
        } catch (e: Throwable) {
            // The throwable is wrapped only so it can be logged below, and the caller receives
            // AppNotFound instead.
            Result.Error(SpaceErrorResult.General(null, e))
        }
        if (result is Result.Error) {
            Logger.e(result.error.throwable) { "Failed to open a url: $url" }
        }
        return when (result) {
            is Result.Success -> Result.Success(result.data)
            is Result.Error -> Result.Error(OtherErrorResult.AppNotFound)
        }
    }

    override fun openPhoneNumber(number: String): Result<Unit> {
        val result: Result<Unit> = try {
            // ACTION_DIAL with a tel: URI, e.g. tel:+1555, opens the dialer with the number filled
            // in and does not place the call.
            context.startActivity(
                Intent(Intent.ACTION_DIAL)
                    .setData(Uri.parse("tel:$number"))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Error(SpaceErrorResult.General(null, e))
        }
        if (result is Result.Error) {
            Logger.e(result.error.throwable) { "Failed to call a phone number: $number" }
        }
        return when (result) {
            is Result.Success -> Result.Success(result.data)
            is Result.Error -> Result.Error(OtherErrorResult.AppNotFound)
        }
    }
}
