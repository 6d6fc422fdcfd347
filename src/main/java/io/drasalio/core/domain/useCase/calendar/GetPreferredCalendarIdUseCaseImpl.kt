package io.drasalio.core.domain.useCase.calendar

import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.extension.toError
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.CalendarErrorResult
import io.drasalio.shared.common.model.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements preferred calendar retrieval by reading the saved ID from preferences.
 *
 * Returns [CalendarErrorResult.NoPreferredCalendarSet] when no calendar has been selected yet.
 *
 * ### Stale ID handling
 * Before returning the preferred calendar ID, the implementation validates that the calendar:
 * - Still exists in the device's calendar database
 * - Has write access  (`CALENDAR_ACCESS_LEVEL >= CAL_ACCESS_CONTRIBUTOR` i.e. >= 500)
 *
 * If the preferred calendar fails validation, the stored ID is **automatically cleared** from
 * preferences and [CalendarErrorResult.NoPreferredCalendarSet] is returned, so that
 * [IsCalendarAutoSyncEnabledUseCase] correctly reflects the feature as disabled.
 */
class GetPreferredCalendarIdUseCaseImpl(
    private val preferences: PreferencesRepository,
    private val context: Context
) : GetPreferredCalendarIdUseCase {

    /**
     * Runs on the IO dispatcher because the validation performs a blocking content-provider query
     * and may write back to preferences.
     */
    override suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val savedId = preferences.preferredCalendarId

        if (savedId != null) {
            if (isCalendarStillValid(savedId)) {
                // Calendar is healthy - return it without any DB writes.
                savedId.toSuccess()
            } else {
                // Calendar has become stale or read-only. Clear the stored ID so that
                // auto-sync correctly reports disabled, then surface NoPreferredCalendarSet.
                preferences.preferredCalendarId = null
                CalendarErrorResult.NoPreferredCalendarSet.toError()
            }
        } else {
            CalendarErrorResult.NoPreferredCalendarSet.toError()
        }
    }

    /**
     * Returns true if the calendar with [calendarId] exists and supports writes.
     * Any query failure counts as not valid.
     *
     * Uses the same access-level threshold as [GetWritableCalendarsUseCaseImpl]
     * so the definition of "writable" is consistent across the app.
     */
    private fun isCalendarStillValid(calendarId: Long): Boolean {
        val contentResolver = context.contentResolver
        val uri = CalendarContract.Calendars.CONTENT_URI
        val selection = "${CalendarContract.Calendars._ID} = ?"
        val selectionArgs = arrayOf(calendarId.toString())

        var cursor: Cursor? = null
        return try {
            cursor = contentResolver.query(
                uri,
                VALIDATION_PROJECTION,
                selection,
                selectionArgs,
                null
            )
            // No row for the ID means the calendar was deleted; moveToFirst returns false on an
            // empty cursor, so that case is not valid.
            if (cursor != null && cursor.moveToFirst()) {
                val accessLevel = cursor.getInt(VALIDATION_ACCESS_LEVEL_INDEX)
                // CAL_ACCESS_CONTRIBUTOR is 500, so contributor and owner levels pass while read
                // and freebusy levels fail.
                accessLevel >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR
            } else {
                false
            }
        } catch (_: Exception) {
            // Any failure, including a SecurityException after READ_CALENDAR is revoked, counts as
            // invalid, so the caller clears the stored ID.
            false
        } finally {
            cursor?.close()
        }
    }

    companion object {
        // ID (0) and access level (1) - enough for the existence + writable check.
        private val VALIDATION_PROJECTION = arrayOf(
            CalendarContract.Calendars._ID,											//0
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL							//1
        )
        /**
         * Must match the position of CALENDAR_ACCESS_LEVEL in VALIDATION_PROJECTION; reordering
         * the projection silently reads the wrong column.
         */
        private const val VALIDATION_ACCESS_LEVEL_INDEX = 1
    }
}
