package io.drasalio.drasalio3

import androidx.startup.InitializationProvider
import devices.AndroidKeyStoreStandIn
import io.drasalio.android.auth.R as AuthR
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.drasalio3.presenter.App
import io.drasalio.navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The program as the manifest names it: App starts Koin with all its modules, and MainActivity sends a signed-out user to the welcome screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppStartTest.StartedApp::class)
class AppStartTest {
    /** App after what the OS gives it first: the phone's key store and the manifest's startup provider. */
    class StartedApp : App() {
        override fun onCreate() {
            AndroidKeyStoreStandIn.install()
            Robolectric.setupContentProvider(InitializationProvider::class.java, "io.drasalio.drasalio3.androidx-startup")
            super.onCreate()
        }
    }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun appStartsTheProgram() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val destinations = mutableListOf<Int>()
        val navigator = KoinPlatform.getKoin().get<Navigator>()
        destinations += navigator.navController.currentDestination!!.id
        val end = System.currentTimeMillis() + 10_000
        while (destinations.last() != AuthR.id.welcomeFragment && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            destinations += navigator.navController.currentDestination!!.id
            Thread.sleep(20)
        }
        assertEquals(AuthR.id.welcomeFragment, destinations.last())
        controller.pause().stop().destroy()
    }
}
