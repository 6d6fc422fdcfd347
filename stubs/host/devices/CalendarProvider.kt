// Stand-in for the phone's calendar provider (CalendarContract, authority com.android.calendar), which
// Robolectric does not have: the device's calendars and their events in an in-memory SQLite database.
// Queries and inserts on Calendars and Events work as on the phone (selection, projection, new row id).
package devices

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import org.robolectric.Robolectric

class CalendarProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE Calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, account_name TEXT, account_type TEXT," +
                " ownerAccount TEXT, calendar_color INTEGER, isPrimary INTEGER, visible INTEGER, calendar_access_level INTEGER)"
        )
        db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, dtstart INTEGER, dtend INTEGER, title TEXT, eventTimezone TEXT)")
        return true
    }

    private fun table(uri: Uri) = uri.pathSegments.first().replaceFirstChar { it.uppercase() }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query(table(uri), projection, selection, args, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = db.update(table(uri), values, selection, args)

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete(table(uri), selection, args)

    override fun getType(uri: Uri): String? = null

    companion object {
        /** Installs the provider on the test device with one writable, visible calendar of [account]; returns it. */
        fun install(account: String): CalendarProvider {
            val provider = Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
            provider.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Personal"); put(CalendarContract.Calendars.ACCOUNT_NAME, account)
                put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google"); put(CalendarContract.Calendars.OWNER_ACCOUNT, account)
                put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF3366); put(CalendarContract.Calendars.IS_PRIMARY, 1)
                put(CalendarContract.Calendars.VISIBLE, 1); put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            })
            return provider
        }
    }

    /** The events stored, as (calendar id, title, start). */
    fun events(): List<Triple<Long, String, Long>> = db.rawQuery("SELECT calendar_id, title, dtstart FROM Events", null).use { c ->
        generateSequence { if (c.moveToNext()) Triple(c.getLong(0), c.getString(1), c.getLong(2)) else null }.toList()
    }
}
