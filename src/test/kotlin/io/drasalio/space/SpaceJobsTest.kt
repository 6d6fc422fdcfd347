package io.drasalio.space

import io.drasalio.chat.CommunityTestApp
import io.drasalio.chat.CommunityTestApp.Companion.koin
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceAction
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceEvent
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.addJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The My Space hub's custom menu links. */
@RunWith(RobolectricTestRunner::class)
class SpaceJobsTest {
    private val app = CommunityTestApp()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val ada = app.person("ada")

    @After
    fun tearDown() {
        scope.cancel()
        app.close()
    }

    @Test
    fun mySpaceShowsTheSpacesCustomMenuLinksAndOpensThem() {
        app.backend.store.put("custom-menu", "m1", buildJsonObject {
            put("id", "m1"); put("space_id", "s1"); put("order", 1); put("type", "open_external_url")
            putJsonObject("title") { putJsonArray("translations") { addJsonObject { put("language", "en"); put("text", "Gym") } } }
            putJsonObject("icon") { put("id", "i1"); put("url", "https://icons.example/gym.png") }
            putJsonObject("call_to_action") { put("external_url", "https://gym.example/book") }
        })
        app.signIn(ada)
        val mySpace = koin<MySpaceViewModel>()
        val events = mutableListOf<MySpaceEvent>()
        mySpace.events.onEach { events += it }.launchIn(scope)

        mySpace.onIntent(MySpaceIntent.OnAppeared)
        app.await { mySpace.state.value.mySpaceOtherActions.any { it.title == MySpaceAction.Title.Plain("Gym") } }
        mySpace.onIntent(mySpace.state.value.mySpaceOtherActions.first { it.title == MySpaceAction.Title.Plain("Gym") }.intent)
        app.await { events.any { it is MySpaceEvent.OpenUrl } }

        assertEquals("https://gym.example/book", (events.first { it is MySpaceEvent.OpenUrl } as MySpaceEvent.OpenUrl).url)
    }
}
