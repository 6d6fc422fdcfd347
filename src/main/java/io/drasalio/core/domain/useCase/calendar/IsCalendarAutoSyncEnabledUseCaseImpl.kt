package io.drasalio.core.domain.useCase.calendar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result

/**
 * Implementation of [IsCalendarAutoSyncEnabledUseCase].
 *
 * Delegates to [GetPreferredCalendarIdUseCase] to determine whether a calendar
 * has been configured, and checks the runtime permission grant status for both
 * READ and WRITE calendar permissions. A failed calendar lookup yields `false`.
 */
class IsCalendarAutoSyncEnabledUseCaseImpl(
    private val context: Context,
    private val getPreferredCalendarId: GetPreferredCalendarIdUseCase
) : IsCalendarAutoSyncEnabledUseCase {

    override suspend operator fun invoke(): Result<Boolean> {
        val hasReadPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED

        val hasWritePermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED

        // This call can clear a stale stored ID as a side effect, so checking the flag may itself
        // disable auto-sync. Any error result maps to false.
        val hasCalendarSelected = getPreferredCalendarId().getOrNull() != null

        // All three conditions are evaluated before combining, so the calendar lookup runs even
        // when a permission is missing.
        return (hasReadPermission && hasWritePermission && hasCalendarSelected).toSuccess()
    }
}
