package app.access.manager

import android.content.Context
import com.belrevo.android.libsupremaac.db.room.IntelligentDatabase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime
import java.time.ZoneOffset

/** Access rules stored for a site decide whether a card opens a reader at a given time. */
@RunWith(RobolectricTestRunner::class)
class AccessManagerTest {
    private lateinit var access: AccessManager

    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int = 0) =
        LocalDateTime.of(year, month, day, hour, minute).toInstant(ZoneOffset.UTC).toEpochMilli()

    @Before
    fun setUp() {
        IntelligentDatabase.instance = null
        access = AccessManager.getInstance(RuntimeEnvironment.getApplication() as Context)
        access.saveAccessLevels(arrayListOf(hashMapOf<String, Any>(
            "id" to "level-1", "lastModifiedAt" to 1700000000000L, "siteId" to "site-1", "weekLimitation" to 0, "type" to 1,
            "devices" to arrayListOf(hashMapOf("id" to "dev-1", "serial" to "541234", "model" to "XP2", "name" to "Front door", "timeZone" to "UTC")),
            "weekSchedules" to arrayListOf(hashMapOf<String, Any>(
                // a time without its end is skipped; the day's other times and the later days are kept
                "dayOfWeek" to "SUNDAY", "limitation" to 0, "times" to arrayListOf(hashMapOf<String, Any>("st" to "08:00", "limitation" to 0),
                    hashMapOf<String, Any>("st" to "10:00", "et" to "12:00", "limitation" to 0)),
            ), hashMapOf<String, Any>(
                "dayOfWeek" to "MONDAY", "limitation" to 0,
                "times" to arrayListOf(hashMapOf<String, Any>("st" to "08:00", "et" to "18:00", "limitation" to 0)),
            )),
            "holiday" to hashMapOf<String, Any>(
                "id" to "holidays-1", "siteId" to "site-1", "name" to "Public holidays",
                "holidays" to arrayListOf(hashMapOf("id" to "new-year", "name" to "New year", "startDate" to "2024-01-01")),
            ),
        )))
    }

    @Test
    fun scheduleHolidaysAndDevicesDecideAccess() {
        assertEquals(1, access.checkAccessible("site-1", "541234", at(2024, 1, 8, 10)))
        // the end of a window is exclusive: 18:00 is stored as 17:59
        assertEquals(1, access.checkAccessible("site-1", "541234", at(2024, 1, 8, 17, 59)))
        assertEquals(816, access.checkAccessible("site-1", "541234", at(2024, 1, 8, 18)))
        assertEquals(816, access.checkAccessible("site-1", "541234", at(2024, 1, 9, 10)))
        assertEquals(1, access.checkAccessible("site-1", "541234", at(2024, 1, 7, 11)))
        assertEquals(815, access.checkAccessible("site-1", "541234", at(2024, 1, 1, 10)))
        assertEquals(814, access.checkAccessible("site-1", "999999", at(2024, 1, 8, 10)))
        assertEquals(814, access.checkAccessible("site-2", "541234", at(2024, 1, 8, 10)))
    }

    @Test
    fun removedLevelsNoLongerOpen() {
        assertEquals(1700000000000L, access.deleteAccessLevelRows("level-1"))
        access.removeAccessLevels("site-1")

        assertEquals(0, access.getAccessLevelIdsBySite("site-1").size)
        assertEquals(814, access.checkAccessible("site-1", "541234", at(2024, 1, 8, 10)))
    }
}
