package io.drasalio.drasalio3

// Use: `val start = ProgramStart(MyRoutes, modules = listOf(..))` in @Before (App has started, see DeviceApp),
// `start.signIn()` for a signed-in user in space s1, `val activity = start.launch()`, `start.await { .. }`, `start.stop()` in @After.

import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import backend.Backend
import backend.Routes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import devices.AndroidKeyStoreStandIn
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.navigation.R as NavigationR
import io.drasalio.android.space.R as SpaceR
import io.drasalio.space.presentation.mySpace.MySpaceFragment
import io.drasalio.documents.di.documentsModule
import io.drasalio.metering.di.meteringModule
import io.drasalio.mypup.di.myPupModule
import io.drasalio.services.di.servicesModule
import io.drasalio.visitors.di.visitorsModule
import io.drasalio.dixa.di.dixaModule
import io.drasalio.premoving.di.premovingModule
import io.drasalio.auth.di.authModule
import io.drasalio.chat.di.chatModule
import io.drasalio.people.di.peopleModule
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.di.coreSpaceModule
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.domain.airfob.StopAirfobUseCase
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.hid.OrigoInitProvider
import io.drasalio.core.domain.useCase.messenger.dixa.GetDixaLauncherVisibilityFlowUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.HideDixaLauncherUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.LaunchDixaUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.LogoutDixaUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.ShowDixaLauncherUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaUserInfoUseCase
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.dixa.domain.usecase.InitDixaUseCase
import io.drasalio.intercom.domain.usecase.InitIntercomUseCase
import io.drasalio.intercom.di.intercomModule
import io.drasalio.navigation.Navigator
import io.drasalio.profile.di.profileModule
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseFlowNoParams
import io.drasalio.shared.di.initKoin
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.totp.di.coreTotpModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor

class ProgramStart(vararg routes: Routes, modules: List<Module> = emptyList()) {
    val backend = Backend(*routes)
    /** The ids of the navigation destinations shown, in order. */
    val destinations = mutableListOf<Int>()
    lateinit var controller: ActivityController<MainActivity>

    init {
        // App has started as the manifest names it (DeviceApp): Koin holds App's modules; [modules] replace some of their bindings.
        // Frames come as the looper's clock advances (see await), not at once on each request.
        ShadowChoreographer.setPaused(true)
        resetComposeFrames()
        if (modules.isNotEmpty()) loadKoinModules(modules)
        // The environment setting that the settings screen stores: the app's API at the stand-in.
        koin<PreferencesRepository>().baseCustomApiUrl = backend.baseUrl
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0"))
    }

    /** Launches MainActivity (with [intent], as a notification or link opens it) and runs it until the start screen has sent the user on. */
    fun launch(intent: Intent? = null): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        controller.create()
        koin<Navigator>().navController.addOnDestinationChangedListener { _, d, _ -> destinations += d.id }
        controller.start().resume().visible()
        await { destinations.isNotEmpty() && destinations.last() != CoreR.id.startFragment }
        return controller.get()
    }

    /** The screen that the main navigation shows. */
    fun shown(): Fragment {
        val screens = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager
        screens.executePendingTransactions()
        return screens.primaryNavigationFragment ?: screens.fragments.last { it !is DialogFragment }
    }

    /** Takes the bottom bar's My Space item, as the user does; returns My Space once it shows the space and its actions. */
    fun openMySpace(): MySpaceFragment {
        controller.get().findViewById<View>(NavigationR.id.nav_space).performClick()
        await { destinations.last() == SpaceR.id.mySpaceFragment }
        val mySpace = shown() as MySpaceFragment
        await { mySpace.viewModel.state.value.let { !it.loading && it.mySpace != null } }
        return mySpace
    }

    /** Stored tokens of a signed-in user [userId] in space [spaceId] (tenant tenant-1); the backend knows both. */
    fun signIn(userId: String = "u1", spaceId: String = "s1", gatewayId: String = "g1", staleSessionToken: Boolean = false): SettingsRepository {
        val settings = koin<SettingsRepository>()
        settings.userId = userId
        settings.gatewayId = gatewayId
        settings.currentSpaceId = spaceId
        settings.authToken = backend.issueAuthToken(userId)
        settings.sessionToken = if (staleSessionToken) "expired-session-token" else backend.issueSessionToken(userId, gatewayId)
        koin<PreferencesRepository>().targetId = "target-1"
        // The user answered the feed's notification prompt on an earlier start (NewsfeedJobsTest shows it).
        koin<PreferencesRepository>().hasShownNotificationPermission = true
        backend.store.put("persons", userId, buildJsonObject {
            put("id", "person-$userId"); put("user_id", userId); put("first_name", "Ada"); put("last_name", "Lovelace")
            put("is_public_profile", true); putJsonArray("hobbies") {}; putJsonArray("user_targets") {}
        })
        seedSpace(spaceId, userId)
        backend.store.put("tenant-details", "tenant-1", buildJsonObject {
            put("tenant_type", "INDIVIDUAL"); put("tenant_status", "ACTIVE")
            putJsonObject("individual_tenant_details") {
                putJsonObject("address") {
                    put("street", "Main Street 1"); put("city", "Town"); put("zip", "10 115"); put("country", "DE"); put("is_company", false)
                }
            }
        })
        backend.store.put("tenant-settings", "tenant-1", buildJsonObject { put("is_comments_on", true) })
        return settings
    }

    /** A space (Main Street) that [userId] belongs to as an end user of tenant-1, with every feature switch [on] (or off). */
    fun seedSpace(spaceId: String, userId: String = "u1", on: Set<String> = emptySet()) {
        backend.store.put("permissions", "$spaceId-perm-1", buildJsonObject {
            put("user_id", userId); put("space_id", spaceId); put("permission_id", "perm-1"); put("target_id", "target-1")
        })
        backend.store.put("targets", "$spaceId-target", buildJsonObject {
            put("user_id", userId); put("space_id", spaceId); put("id", "target-1")
            putJsonObject("subject") { put("id", "tenant-1"); put("type", "tenant") }
            putJsonObject("role") { put("name", "end_user") }
        })
        backend.store.put("spaces", spaceId, buildJsonObject { put("created_at", "2024-01-01T00:00:00Z"); put("time_zone", "Europe/Prague") })
        backend.store.put("space-settings", spaceId, spaceSettings(spaceId, on))
        backend.store.put("space-details", spaceId, buildJsonObject {
            put("space_id", spaceId); put("name", "Main Street"); put("description", "A house with a garden.")
            put("header", JsonNull); put("dark_logo", JsonNull); put("light_logo", JsonNull)
        })
    }

    /**
     * Runs the main looper 20 ms at a time until [done], giving the stand-in's HTTP threads time
     * (at most 30 s, as the build machine may be busy); in steps, as an endless animation (a spinner) never lets the looper go idle.
     */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; destinations $destinations, requests ${backend.requests}" }
            Thread.sleep(20)
        }
    }

    /** Taps the Compose element under [root] that shows [text] (the first tappable one if null) where the user sees it. */
    fun click(text: String?, root: View = controller.get().window.decorView) {
        var target: SemanticsNode? = null
        await {
            target = composeRoots(root).firstNotNullOfOrNull { owner ->
                owner.measureAndLayoutForTest() // as the frame that shows the screen does
                val nodes = owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                // A disabled button takes no tap.
                val tappable = nodes.filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }
                if (text == null) return@firstNotNullOfOrNull tappable.firstOrNull()
                val label = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                    ?: return@firstNotNullOfOrNull null
                // The element that takes the tap: the label's own clickable parent, or a clickable beside it (an overlay).
                val around = generateSequence(label.parent) { it.parent }.map { it.id }.toSet()
                tappable.filter { (it.id in around || it.parent?.id in around) && label.boundsInRoot.center in it.boundsInRoot }
                    .minByOrNull { it.boundsInRoot.width * it.boundsInRoot.height }
            }
            target != null
        }
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [text] into the Compose text field under [root] that shows [hint] (its placeholder or label), as the keyboard does. */
    fun type(hint: String, text: String, root: View = controller.get().window.decorView) {
        var found: Pair<ViewRootForTest, SemanticsNode>? = null
        await {
            found = composeRoots(root).firstNotNullOfOrNull { owner ->
                owner.measureAndLayoutForTest()
                owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                    .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == hint } }
                    .firstNotNullOfOrNull { label -> generateSequence(label) { it.parent }.firstOrNull { SemanticsActions.SetText in it.config } }
                    ?.let { owner to it }
            }
            found != null
        }
        val (owner, field) = found!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // The field shows the text (masked, for a password) once the screen has recomposed.
        await {
            owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).firstOrNull { it.id == field.id }
                ?.config?.getOrNull(SemanticsProperties.EditableText)?.length == text.length
        }
    }

    /** What the activity's top bar shows: its texts and the labels of its icons (the back arrow's "Back"); none while it is hidden. */
    fun topBar(): List<String> = composeRoots(controller.get().findViewById(CoreR.id.toolbar)).flatMap { owner ->
        owner.measureAndLayoutForTest()
        owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun stop() {
        stopKoin()
        backend.close()
    }

    companion object {
        inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()

        /**
         * Compose's main dispatcher (AndroidUiDispatcher.Main) lives as long as the test process and keeps the
         * Choreographer of the test that first drew: that test's reset dropped the dispatcher's posted frame and
         * task, so its "scheduled" flags stay set and no later screen would recompose. It is given this test's
         * Choreographer and its flags are cleared, as a fresh process would have them.
         */
        private fun resetComposeFrames() {
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val choreographer = Choreographer.getInstance()
            fun Any.set(field: String, value: Any) = javaClass.getDeclaredField(field).also { it.isAccessible = true }.set(this, value)
            main.set("choreographer", choreographer)
            main.frameClock.set("choreographer", choreographer)
            main.set("scheduledTrampolineDispatch", false)
            main.set("scheduledFrameDispatch", false)
        }

        private fun spaceSettings(spaceId: String, on: Set<String>): JsonObject = buildJsonObject {
            put("space_id", spaceId)
            listOf(
                "is_comments_on", "is_payments_on", "is_ticketing_system_on", "is_visitor_management_system_on",
                "is_user_messages_filtering_on", "is_phone_number_required_on", "is_user_engagement_button_on",
                "is_visitors_allowed_to_use_app_as_end_users_on", "is_ticketing_uploads_allowed",
                "is_document_management_system_on", "is_welcome_screen_on", "is_smart_parcels_on", "is_smart_metering_on",
                "is_likes_on", "is_chat_on", "is_people_section_on",
            ).forEach { put(it, it in on) }
        }
    }
}
