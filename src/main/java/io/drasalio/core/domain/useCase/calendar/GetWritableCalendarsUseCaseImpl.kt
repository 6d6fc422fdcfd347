/*
 * Lists the device calendars that are visible and have contributor-or-higher access, as
 * CalendarInfo values, by querying the calendar provider on the IO dispatcher. Both filters go
 * into the provider query itself, and the companion's projection and index constants fix which
 * column each row field is read from. An empty result, a SecurityException and any other exception
 * each map to a different error, and the cursor is closed on every path.
 */
package io.drasalio.core.domain.useCase.calendar

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract

import io.drasalio.core.domain.model.CalendarInfo
import io.drasalio.shared.common.extension.toError
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.CalendarErrorResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [GetWritableCalendarsUseCase] using Android's [CalendarContract.Calendars].
 *
 * Queries the device's calendar database with a WHERE clause filtering to visible calendars
 * with write access (`CALENDAR_ACCESS_LEVEL >= 500`), then maps each matching row to a
 * [CalendarInfo] domain model.
 */
class GetWritableCalendarsUseCaseImpl (
    private val context: Context
) : GetWritableCalendarsUseCase {

    override suspend operator fun invoke(): Result<List<CalendarInfo>> = withContext(Dispatchers.IO) {
        val contentResolver: ContentResolver = context.contentResolver
        val uri = CalendarContract.Calendars.CONTENT_URI
        // Placeholders are bound in order from selectionArgs, "1" for VISIBLE and the contributor
        // level for access, so an owner calendar (700) passes while a read-only one (200) is left
        // out.
        val selection = "(${CalendarContract.Calendars.VISIBLE} = ?) AND " +
            "(${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?)"
        val selectionArgs = arrayOf(
            "1",
            CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString()
        )

        val calendarList = mutableListOf<CalendarInfo>()
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                uri,
                CALENDAR_PROJECTION,
                selection,
                selectionArgs,
                null
            )

            // A null cursor skips the loop, leaves the list empty and ends as
            // NoCalendarFoundOnDevice.
            cursor?.let { cal ->
                while (cal.moveToNext()) {
                    // Each index must match its column's position in CALENDAR_PROJECTION;
                    // isPrimary is true only when the stored value is exactly 1.
                    calendarList.add(
                        CalendarInfo(
                            id = cal.getLong(PROJECTION_ID_INDEX),
                            displayName = cal.getString(PROJECTION_DISPLAY_NAME_INDEX),
                            accountName = cal.getString(PROJECTION_ACCOUNT_NAME_INDEX),
                            color = cal.getInt(PROJECTION_COLOR_INDEX),
                            isPrimary = cal.getInt(PROJECTION_IS_PRIMARY_INDEX) == 1,
                            ownerAccount = cal.getString(PROJECTION_OWNER_ACCOUNT_INDEX),
                            accountType = cal.getString(PROJECTION_ACCOUNT_TYPE_INDEX)
                        )
                    )
                }
            }
            // No matching rows give an error rather than an empty success list.
            if (calendarList.isEmpty()) {
                CalendarErrorResult.NoCalendarFoundOnDevice.toError()
            } else {
                calendarList.toSuccess()
            }
        } catch (se: SecurityException) {
            // This catch must stay ahead of the general Exception catch, which would otherwise
            // take a missing calendar permission and report it as a general failure.
            CalendarErrorResult.CalendarSecurityProblem.toError()
        } catch (ex: Exception) {
            // The exception message may be null and is passed on as it is.
            SpaceErrorResult.General(ex.message).toError()
        } finally {
            // Runs after success and after either catch, so the cursor is never leaked.
            cursor?.close()
        }
    }

    companion object {
        /**
         * Column order sets the indices 0 to 6 below; reordering or inserting a column means
         * updating every index constant.
         */
        private val CALENDAR_PROJECTION = arrayOf(
            CalendarContract.Calendars._ID,                  // 0
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_COLOR,
            CalendarContract.Calendars.IS_PRIMARY,
            CalendarContract.Calendars.OWNER_ACCOUNT,
            CalendarContract.Calendars.ACCOUNT_TYPE
        )
        private const val PROJECTION_ID_INDEX = 0
        private const val PROJECTION_DISPLAY_NAME_INDEX = 1
        private const val PROJECTION_ACCOUNT_NAME_INDEX = 2
        private const val PROJECTION_COLOR_INDEX = 3
        private const val PROJECTION_IS_PRIMARY_INDEX = 4
        private const val PROJECTION_OWNER_ACCOUNT_INDEX = 5
        private const val PROJECTION_ACCOUNT_TYPE_INDEX = 6
    }
}
