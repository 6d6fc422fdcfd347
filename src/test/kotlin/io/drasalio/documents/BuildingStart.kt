package io.drasalio.documents

import android.os.Looper
import backend.Backend
import backend.BuildingRoutes
import backend.CoreRoutes
import devices.AndroidKeyStoreStandIn
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.di.coreSpaceModule
import io.drasalio.shared.di.initKoin
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.mp.KoinPlatform
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's Koin start (the shared modules, core's and the given feature modules) against the
 * backend stand-in, with user u1 signed in to space s1 (target target-1), as the tests of the
 * building jobs need it until the program's start helper is in the build.
 */
class BuildingStart(vararg modules: Module) {
    val backend = Backend(CoreRoutes, BuildingRoutes)

    init {
        AndroidKeyStoreStandIn.install()
        initKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(coreSpaceModule) + modules)
        }
        koin<PreferencesRepository>().baseCustomApiUrl = backend.baseUrl
        val settings = koin<SettingsRepository>()
        settings.userId = "u1"
        settings.gatewayId = "g1"
        settings.currentSpaceId = "s1"
        settings.authToken = backend.issueAuthToken("u1")
        settings.sessionToken = backend.issueSessionToken("u1", "g1")
        koin<PreferencesRepository>().targetId = "target-1"
        backend.store.put("persons", "u1", buildJsonObject {
            put("id", "person-u1"); put("user_id", "u1"); put("first_name", "Ada"); put("last_name", "Lovelace")
            put("is_public_profile", true); put("hobbies", JsonArray(emptyList())); put("user_targets", JsonArray(emptyList()))
        })
    }

    /** A permission of u1 in s1 (for target-1). */
    fun grant(permissionId: String) {
        backend.store.put("permissions", "s1-$permissionId", buildJsonObject {
            put("user_id", "u1"); put("space_id", "s1"); put("permission_id", permissionId); put("target_id", "target-1")
        })
    }

    /** Runs the main looper until [done], giving the stand-in's HTTP threads time (at most 10 s). */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; requests ${backend.requests}" }
            Thread.sleep(20)
        }
    }

    fun stop() {
        stopKoin()
        backend.close()
    }

    companion object {
        inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()
    }
}
