/*
 * Launches MainActivity through ProgramStart in four states and checks where navigation ends and
 * what reaches the session. A fresh ProgramStart per test keeps sign-in and backend state apart,
 * and it is stopped after each test. The last entry of start.destinations is the screen landed on.
 * Session results are read from the settings object that signIn returns, which the app itself
 * fills, and from the backend's session records.
 */
package io.drasalio.core.presentation.main

import androidx.lifecycle.ViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.drasalio.android.auth.R as AuthR
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.newsfeed.R as NewsfeedR
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.presentation.drawer.DrawerSwitchViewModel
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingIntent
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.drasalio3.ProgramStart.Companion.koin
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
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
 * against the backend stand-in, a space switch from the drawer, and the forced update.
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

        // With no sign-in, the launch alone must end on the welcome screen.
        assertEquals(AuthR.id.welcomeFragment, start.destinations.last())
    }

    @Test
    fun signedInUserGetsTheSessionAndLandsOnTheNewsfeed() {
        // The returned settings are the object the app writes to, so the waits below see the
        // session results as they arrive.
        val settings = start.signIn(staleSessionToken = true)

        start.launch()
        // The newsfeed destination alone does not show the session calls have finished, so the
        // test waits for the tenant address and permissions too.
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
        // The device token is set before launch, so the space switch has a token to send; it is
        // checked in the backend store at the end.
        koin<PreferencesRepository>().deviceToken = "device-1"
        // Space s2 is seeded so the switch below has a space to move to.
        start.seedSpace("s2")
        val activity = start.launch()

        // The view item is built by hand with the seeded id; its gateway id g2 is what the backend
        // session and settings must end up with.
        drawerViewModel(activity).onIntent(SpaceSwitchingIntent.OnSpaceClick(space("s2", "g2")))
        // Both the space id and a return to the newsfeed are awaited, so the asserts run after the
        // switch completes.
        start.await { settings.currentSpaceId == "s2" && start.destinations.last() == NewsfeedR.id.newsFeedFragment }

        assertEquals("g2", start.backend.sessionOf(settings.sessionToken!!)?.gatewayId)
        assertEquals("g2", settings.gatewayId)
        assertTrue(start.backend.store.get("device-tokens", "device-1") != null)
    }

    @Test
    fun forcedUpdateDialogWhenTheMinimumVersionIsAboveTheApp() {
        // Set before launch so the remote minimum version is in place when the app starts.
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "999999"))

        start.launch()

        // Checks that the dialog destination appears anywhere in the history, not that it is the
        // last one.
        assertTrue(start.destinations.contains(CoreR.id.commonDialogFragment))
    }

    /**
     * Only id, user, portfolio and gateway are filled; every other field is null or empty.
     */
    private fun space(id: String, gatewayId: String) = SpaceViewItem(
        id = id, userId = "u1", name = "Space $id", description = null, type = null, header = null,
        logoUrlLight = null, logoUrlDark = null, portfolioId = "p1", portfolioName = null,
        gatewayId = gatewayId, address = null, roles = emptyList(),
    )

    private fun drawerViewModel(activity: MainActivity): DrawerSwitchViewModel {
        val store = activity.viewModelStore
        // single() fails unless the activity's view-model store holds exactly one
        // DrawerSwitchViewModel, which is how the drawer's activity-scoped view model is found.
        return store.keys().map { store[it] as ViewModel }.filterIsInstance<DrawerSwitchViewModel>().single()
    }
}
