package io.drasalio.drasalio3

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import backend.IdentityRoutes
import io.drasalio.android.auth.R as AuthR
import io.drasalio.android.newsfeed.R as NewsfeedR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README, "Start the app"): `mvn -B test -Dtest=StartTest` starts the backend
 * stand-in, launches the program as the launcher does, and writes a PNG of each screen that it
 * reaches to target/screens/, printing each path: the welcome screen of a signed-out user, and the
 * newsfeed that a signed-in user lands on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private lateinit var start: ProgramStart

    @Before
    fun setUp() {
        start = ProgramStart(IdentityRoutes)
    }

    @After
    fun tearDown() = start.stop()

    @Test
    fun signedOutStartShowsTheWelcomeScreen() {
        val activity = start.launch()

        assertEquals(AuthR.id.welcomeFragment, start.destinations.last())
        screen(activity, "1-welcome")
    }

    @Test
    fun signedInStartShowsTheNewsfeed() {
        val settings = start.signIn()
        val activity = start.launch()
        start.await { settings.tenantsIds == listOf("tenant-1") }

        assertEquals(NewsfeedR.id.newsFeedFragment, start.destinations.last())
        screen(activity, "2-newsfeed")
    }

    /** Draws the activity's window into target/screens/[name].png; a screen that drew nothing is one colour. */
    private fun screen(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        assertTrue("$name shows nothing", pixels.distinct().size > 1)
        val file = File("target/screens/$name.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $file")
    }
}
