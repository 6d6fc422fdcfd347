package io.drasalio.core.presentation.main

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.drasalio.android.auth.R as AuthR
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.newsfeed.R as NewsfeedR
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.drasalio3.ProgramStart.Companion.koin
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * MainActivity started as the launcher: where the start screen sends the user, the session set up
 * against the backend stand-in, a space switch from the drawer (the new space's time zone stored), and the forced update.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var start: ProgramStart

    @Before
    fun setUp() {
        start = ProgramStart()
    }

    @After
    fun tearDown() = start.stop()

    @Test
    fun signedOutUserIsSentToTheAuthFlow() {
        start.launch()

        assertEquals(AuthR.id.welcomeFragment, start.destinations.last())
    }

    @Test
    fun signedInUserGetsTheSessionAndLandsOnTheNewsfeed() {
        val settings = start.signIn(staleSessionToken = true)

        start.launch()
        start.await { settings.tenantAddress != null && settings.userPermissions.isNotEmpty() }

        assertEquals(NewsfeedR.id.newsFeedFragment, start.destinations.last())
        assertEquals(listOf("tenant-1"), settings.tenantsIds)
        // The stale session token got a 401, and the client made a new one with the auth token.
        assertEquals("u1", start.backend.sessionOf(settings.sessionToken!!)?.userId)
        assertEquals(listOf("perm-1"), settings.userPermissions?.map { it.permissionId })
        assertEquals("Main Street 1", settings.tenantAddress?.street)
    }

    @Test
    fun switchingSpaceFromTheDrawer() {
        val settings = start.signIn()
        koin<PreferencesRepository>().deviceToken = "device-1"
        start.seedSpace("s2")
        // The spaces lie in different time zones (s1 in Europe/Prague).
        start.backend.store.merge("spaces", "s2", buildJsonObject { put("time_zone", "Europe/Lisbon") })
        start.backend.store.put("my-spaces", "u1:s2", buildJsonObject {
            put("id", "s2"); put("user_id", "u1"); put("gateway_id", "g2"); put("space_label", "Space s2")
            putJsonObject("space") { put("id", "s2"); put("name", "Space s2") }
            putJsonObject("portfolio") { put("id", "p1"); put("name", "Portfolio") }
        })
        val activity = start.launch()

        // The drawer (as the profile's space button opens it), then the row of s2.
        activity.openDrawer()
        start.click("Space s2", activity.findViewById(CoreR.id.drawer_switching))
        start.await {
            settings.currentSpaceId == "s2" && settings.gatewayId == "g2" && start.destinations.last() == NewsfeedR.id.newsFeedFragment
        }

        assertEquals("g2", start.backend.sessionOf(settings.sessionToken!!)?.gatewayId)
        assertEquals("Europe/Lisbon", koin<PreferencesRepository>().timeZone)
        assertTrue(start.backend.store.get("device-tokens", "device-1") != null)
    }

    @Test
    fun forcedUpdateDialogWhenTheMinimumVersionIsAboveTheApp() {
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "999999"))

        start.launch()

        assertTrue(start.destinations.contains(CoreR.id.commonDialogFragment))
    }
}
