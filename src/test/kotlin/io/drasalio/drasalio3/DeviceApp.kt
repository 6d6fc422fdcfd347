package io.drasalio.drasalio3

import android.content.ContentProvider
import androidx.startup.InitializationProvider
import devices.AndroidKeyStoreStandIn
import io.drasalio.drasalio3.presenter.App
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

/**
 * App, the manifest's Application, on the test device (robolectric.properties names it): before
 * App.onCreate comes what the OS gives it first, a fresh process (no Koin left from an earlier
 * test), the phone's key store and the manifest's providers (androidx startup, compose resources' context).
 */
class DeviceApp : App() {
    override fun onCreate() {
        stopKoin()
        AndroidKeyStoreStandIn.install()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "io.drasalio.drasalio3.androidx-startup")
        Robolectric.setupContentProvider(
            Class.forName("org.jetbrains.compose.resources.AndroidContextProvider").asSubclass(ContentProvider::class.java),
            "io.drasalio.drasalio3.resources.AndroidContextProvider",
        )
        super.onCreate()
    }
}
