package io.drasalio.space

import android.content.Intent
import backend.CommunityRoutes
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceAction
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My Space from the program's start: MainActivity, then the bottom bar's My Space item. */
@RunWith(RobolectricTestRunner::class)
class SpaceJobsTest {
    private lateinit var start: ProgramStart

    @Before
    fun setUp() {
        start = ProgramStart(CommunityRoutes)
        start.signIn()
    }

    @After
    fun tearDown() = start.stop()

    @Test
    fun mySpaceShowsTheSpacesCustomMenuLinksAndOpensThem() {
        start.backend.store.put("custom-menu", "m1", buildJsonObject {
            put("id", "m1"); put("space_id", "s1"); put("order", 1); put("type", "open_external_url")
            putJsonObject("title") { putJsonArray("translations") { addJsonObject { put("language", "en"); put("text", "Gym") } } }
            putJsonObject("icon") { put("id", "i1"); put("url", "https://icons.example/gym.png") }
            putJsonObject("call_to_action") { put("external_url", "https://gym.example/book") }
        })
        val activity = start.launch()
        val mySpace = start.openMySpace()
        start.await { mySpace.viewModel.state.value.mySpaceOtherActions.any { it.title == MySpaceAction.Title.Plain("Gym") } }

        // The user taps the link's row: the hub opens its page in the browser.
        mySpace.viewModel.onIntent(MySpaceIntent.Action(mySpace.viewModel.state.value.mySpaceOtherActions.first { it.title == MySpaceAction.Title.Plain("Gym") }))
        start.await { shadowOf(activity).peekNextStartedActivity() != null }
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://gym.example/book", browser.dataString)
    }
}
