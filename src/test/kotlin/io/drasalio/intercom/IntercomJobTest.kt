package io.drasalio.intercom

import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.drasalio.drasalio3.ProgramStart
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomMessengerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The support chat of a space that Remote Config names: the feed shows its launcher on MainActivity (from a worker thread, as the feed's view model runs), which opens the messenger for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class IntercomJobTest {
    private lateinit var start: ProgramStart

    @Before
    fun setUp() {
        start = ProgramStart()
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0", "intercom_available_space_ids" to "s0;s1"))
        start.signIn()
    }

    @After
    fun tearDown() = start.stop()

    @Test
    fun theSupportChatOpensFromItsLauncher() {
        val activity = start.launch()
        var launcher: View? = null
        start.await { activity.findViewById<View>(android.R.id.content).findViewWithTag<View>(Intercom.LAUNCHER_TAG).also { launcher = it } != null }

        assertEquals("u1", Intercom.client().userId)
        launcher!!.performClick()
        assertEquals(IntercomMessengerActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component?.className)
    }
}
