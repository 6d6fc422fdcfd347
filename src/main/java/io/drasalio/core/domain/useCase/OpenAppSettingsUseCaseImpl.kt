/*
 * Builds the app-details settings intent for this package and turns the launch outcome into a
 * Result.
 */
package io.drasalio.core.domain.useCase

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class OpenAppSettingsUseCaseImpl(private val context: Context) : OpenAppSettingsUseCase {
    override suspend fun invoke(): Result<Unit> = try {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context such as the
        // application, which throws without it.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        Result.Success(Unit)
    } catch (e: ActivityNotFoundException) {
        // When no settings activity matches, a general error carrying the exception is returned
        // instead of a crash.
        Result.Error(SpaceErrorResult.General(null, e))
    }
}
