package io.drasalio.core.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.drasalio3.ProgramStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What a signed-out start reports: the screen that it shows, and an event that a screen sends, reach Firebase Analytics. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsJobTest {
    private lateinit var start: ProgramStart

    @Before
    fun setUp() {
        start = ProgramStart()
    }

    @After
    fun tearDown() = start.stop()

    @Test
    fun screensAndEventsReachTheAnalytics() {
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val before = analytics.events.size
        fun logged() = analytics.events.drop(before)
        fun screens() = logged().filter { it.name == FirebaseAnalytics.Event.SCREEN_VIEW }.map { it.params?.getString(FirebaseAnalytics.Param.SCREEN_NAME) }

        val activity = start.launch()
        start.await { "welcome" in screens() }
        // As the screens report their events through MainActivity.
        activity.sendEventAnalytics(AnalyticsEvent.LOGIN, "method" to "email")

        assertEquals("welcome", screens().last())
        assertEquals("email", logged().last { it.name == "login" }.params?.getString("method"))
    }
}
