/*
 * Checks, under Robolectric, that a viewpager library resource id resolves in the app's packaged
 * resources to its expected entry name and string, and that an attr id resolves to its name.
 */
package io.drasalio.drasalio3

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The first commit's R classes name the same resources in the packaged resource table. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun firstCommitIdsNameTheirResources() {
        val overflow = androidx.viewpager.R.string.status_bar_notification_info_overflow
        // Pins the exact numeric id, so any renumbering of the packaged resource table fails here.
        assertEquals(2132018966, overflow)
        assertEquals("status_bar_notification_info_overflow", context.resources.getResourceEntryName(overflow))
        assertEquals("999+", context.getString(overflow))
        assertEquals("alpha", context.resources.getResourceEntryName(androidx.viewpager.R.attr.alpha))
    }
}
