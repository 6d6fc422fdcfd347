package io.drasalio.core.presentation.main

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel
import backend.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import devices.AndroidKeyStoreStandIn
import io.drasalio.android.auth.R as AuthR
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.newsfeed.R as NewsfeedR
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.di.coreSpaceModule
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.domain.airfob.StopAirfobUseCase
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.hid.OrigoInitProvider
import io.drasalio.core.domain.useCase.GetImportantContactsUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.GetDixaLauncherVisibilityFlowUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.HideDixaLauncherUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.LaunchDixaUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.LogoutDixaUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.ShowDixaLauncherUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaUserInfoUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.HideIntercomUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.LogoutIntercomUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.ShowIntercomUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomUserInfoUseCase
import io.drasalio.core.presentation.drawer.DrawerSwitchViewModel
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingIntent
import io.drasalio.navigation.Navigator
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseFlowNoParams
import io.drasalio.shared.di.initKoin
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation

/**
 * MainActivity started as the launcher: where the start screen sends the user, the session set up
 * against the backend stand-in, a space switch from the drawer, and the forced update. Koin is
 * started here with core's modules (and the shared ones) until the app shell brings the App in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityTest {
    private lateinit var backend: Backend
    private val destinations = mutableListOf<Int>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = Backend()
        initKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(coreSpaceModule, partsNotInTheBuild)
        }
        // The environment setting that the settings screen stores: the app's API at the stand-in.
        koin<PreferencesRepository>().baseCustomApiUrl = backend.baseUrl
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0"))
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun signedOutUserIsSentToTheAuthFlow() {
        start()

        assertEquals(AuthR.id.welcomeFragment, destinations.last())
    }

    @Test
    fun signedInUserGetsTheSessionAndLandsOnTheNewsfeed() {
        val settings = signIn(staleSessionToken = true)

        start()
        await { settings.tenantsIds == listOf("tenant-1") }

        assertEquals(NewsfeedR.id.newsFeedFragment, destinations.last())
        // The stale session token got a 401, and the client made a new one with the auth token.
        assertEquals("u1", backend.sessionOf(settings.sessionToken!!)?.userId)
        assertEquals(listOf("perm-1"), settings.userPermissions?.map { it.permissionId })
        assertEquals("Main Street 1", settings.tenantAddress?.street)
    }

    @Test
    fun switchingSpaceFromTheDrawer() {
        val settings = signIn(staleSessionToken = false)
        koin<PreferencesRepository>().deviceToken = "device-1"
        seedSpace("s2")
        val activity = start()

        drawerViewModel(activity).onIntent(SpaceSwitchingIntent.OnSpaceClick(space("s2", "g2")))
        await { settings.currentSpaceId == "s2" && destinations.last() == NewsfeedR.id.newsFeedFragment }

        assertEquals("g2", backend.sessionOf(settings.sessionToken!!)?.gatewayId)
        assertEquals("g2", settings.gatewayId)
        assertTrue(backend.store.get("device-tokens", "device-1") != null)
    }

    @Test
    fun forcedUpdateDialogWhenTheMinimumVersionIsAboveTheApp() {
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "999999"))

        start()

        assertTrue(destinations.contains(CoreR.id.commonDialogFragment))
    }

    // -- helpers

    private fun start(): MainActivity {
        val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)
        // Screens of the parts not yet in the build are shown as empty fragments.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        controller.create()
        koin<Navigator>().navController.addOnDestinationChangedListener { _, destination, _ -> destinations += destination.id }
        controller.start().resume().visible()
        await { destinations.isNotEmpty() && destinations.last() != CoreR.id.startFragment }
        return controller.get()
    }

    /** Stored tokens of a signed-in user in space s1; the backend knows the user and the space. */
    private fun signIn(staleSessionToken: Boolean): SettingsRepository {
        val settings = koin<SettingsRepository>()
        settings.userId = "u1"
        settings.gatewayId = "g1"
        settings.currentSpaceId = "s1"
        settings.authToken = backend.issueAuthToken("u1")
        settings.sessionToken = if (staleSessionToken) "expired-session-token" else backend.issueSessionToken("u1", "g1")
        koin<PreferencesRepository>().targetId = "target-1"
        backend.store.put("persons", "u1", buildJsonObject {
            put("id", "person-1"); put("user_id", "u1"); put("first_name", "Ada"); put("last_name", "Lovelace")
            put("is_public_profile", true); putJsonArray("hobbies") {}; putJsonArray("user_targets") {}
        })
        seedSpace("s1")
        backend.store.put("tenant-details", "tenant-1", buildJsonObject {
            put("tenant_type", "INDIVIDUAL"); put("tenant_status", "ACTIVE")
            putJsonObject("individual_tenant_details") {
                putJsonObject("address") {
                    put("street", "Main Street 1"); put("city", "Town"); put("zip", "10 115"); put("country", "DE")
                    put("is_company", false)
                }
            }
        })
        backend.store.put("tenant-settings", "tenant-1", buildJsonObject { put("is_comments_on", true) })
        return settings
    }

    private fun seedSpace(spaceId: String) {
        backend.store.put("permissions", "$spaceId-perm-1", buildJsonObject {
            put("user_id", "u1"); put("space_id", spaceId); put("permission_id", "perm-1"); put("target_id", "target-1")
        })
        backend.store.put("targets", "$spaceId-target", buildJsonObject {
            put("user_id", "u1"); put("space_id", spaceId); put("id", "target-1")
            putJsonObject("subject") { put("id", "tenant-1"); put("type", "tenant") }
            putJsonObject("role") { put("name", "end_user") }
        })
        backend.store.put("spaces", spaceId, buildJsonObject { put("created_at", "2024-01-01T00:00:00Z"); put("time_zone", "Europe/Prague") })
        backend.store.put("space-settings", spaceId, spaceSettings(spaceId))
    }

    private fun spaceSettings(spaceId: String): JsonObject = buildJsonObject {
        put("space_id", spaceId)
        listOf(
            "is_comments_on", "is_payments_on", "is_ticketing_system_on", "is_visitor_management_system_on",
            "is_user_messages_filtering_on", "is_phone_number_required_on", "is_user_engagement_button_on",
            "is_visitors_allowed_to_use_app_as_end_users_on", "is_ticketing_uploads_allowed",
            "is_document_management_system_on", "is_welcome_screen_on", "is_smart_parcels_on", "is_smart_metering_on",
            "is_likes_on", "is_chat_on", "is_people_section_on",
        ).forEach { put(it, false) }
    }

    private fun space(id: String, gatewayId: String) = SpaceViewItem(
        id = id, userId = "u1", name = "Space $id", description = null, type = null, header = null,
        logoUrlLight = null, logoUrlDark = null, portfolioId = "p1", portfolioName = null,
        gatewayId = gatewayId, address = null, roles = emptyList(),
    )

    private fun drawerViewModel(activity: MainActivity): DrawerSwitchViewModel {
        val store = activity.viewModelStore
        return store.keys().map { store[it] as ViewModel }.filterIsInstance<DrawerSwitchViewModel>().single()
    }

    /** Runs the main looper until [done], giving the stand-in's HTTP threads time (at most 10 s). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; destinations $destinations, requests ${backend.requests}" }
            Thread.sleep(20)
        }
    }

    private inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()

    private companion object {
        /**
         * What the acs, people, dixa and intercom parts bind, until they are in the build: each call
         * does nothing and succeeds (false, empty).
         */
        val partsNotInTheBuild = module {
            single { idle<StartAirfobUseCase>() }
            single { idle<StopAirfobUseCase>() }
            single { idle<OrigoInitProvider>() }
            single { idle<AcsHidRepository>() }
            single { idle<GetImportantContactsUseCase>() }
            single { idle<GetDixaLauncherVisibilityFlowUseCase>() }
            single { idle<LaunchDixaUseCase>() }
            single { idle<HideDixaLauncherUseCase>() }
            single { idle<ShowDixaLauncherUseCase>() }
            single { idle<LogoutDixaUseCase>() }
            single { idle<UpdateDixaUserInfoUseCase>() }
            single { idle<HideIntercomUseCase>() }
            single { idle<ShowIntercomUseCase>() }
            single { idle<LogoutIntercomUseCase>() }
            single { idle<UpdateIntercomUserInfoUseCase>() }
        }

        inline fun <reified T : Any> idle(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when {
                method.name == "equals" -> proxy === args?.get(0)
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "toString" -> "idle ${T::class.simpleName}"
                method.returnType == Boolean::class.javaPrimitiveType -> false
                UseCaseFlowNoParams::class.java.isAssignableFrom(T::class.java) -> emptyFlow<Any>()
                method.parameterTypes.lastOrNull() == Continuation::class.java -> Result.Success(Unit)
                else -> null
            }
        } as T
    }
}
