package io.drasalio.chat

import android.os.Looper
import android.util.Base64
import backend.Backend
import backend.CommunityRoutes
import com.google.firebase.auth.FirebaseAuth
import devices.AndroidKeyStoreStandIn
import functions.ChatFunctions
import io.drasalio.chat.di.chatModule
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.di.coreSpaceModule
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaLauncherBottomPaddingUseCase
import io.drasalio.core.network.ApiServiceCreator
import io.drasalio.intercom.di.intercomModule
import io.drasalio.people.api.ReportingApi
import io.drasalio.people.di.peopleModule
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.di.initKoin
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The community parts as the program joins them: Koin with the shared, core, chat, people and
 * intercom modules, the app's API at the backend stand-in, the chat functions served in process,
 * and users known to the backend (and to Firebase, by their uid). Until the program's start helper
 * lands, jobs run through these modules and the real view models and screens.
 */
class CommunityTestApp : AutoCloseable {
    val backend = Backend(CommunityRoutes)
    /** Unique per test: Firestore's in-memory store outlives a test. */
    private val run = System.nanoTime().toString(36)

    init {
        AndroidKeyStoreStandIn.install()
        ChatFunctions.register()
        stopKoin()
        initKoin {
            androidContext(RuntimeEnvironment.getApplication())
            allowOverride(true)
            modules(coreSpaceModule, intercomModule, chatModule, peopleModule, notInTheBuild, module {
                // The abuse desk is an outside host that the code names; the stand-in serves it.
                single<ReportingApi> { get<ApiServiceCreator>().createApiServiceExternalBaseUrl(ReportingApi::class, "${backend.origin}/abuse-desk/") }
            })
        }
        koin<PreferencesRepository>().baseCustomApiUrl = backend.baseUrl
    }

    fun userId(name: String) = "$name-$run"

    /** A person of the space, known to the backend. */
    fun person(name: String, space: String = "s1"): String = userId(name).also { id ->
        backend.store.put("persons", id, buildJsonObject {
            put("id", id); put("user_id", id); put("first_name", name); put("last_name", "Tester")
            put("email", "$name@example.com"); put("phone_number", "+420 1")
            put("is_public_profile", true); put("space_id", space)
            putJsonArray("hobbies") {}; putJsonArray("user_targets") {}
        })
    }

    /** The app signed in as [userId] in space s1, with a session at the backend and in Firebase. */
    fun signIn(userId: String): SettingsRepository = koin<SettingsRepository>().apply {
        this.userId = userId
        firstName = userId.substringBefore('-'); lastName = "Tester"
        currentSpaceId = "s1"; gatewayId = "g1"
        authToken = backend.issueAuthToken(userId)
        sessionToken = backend.issueSessionToken(userId, "g1")
        val payload = Base64.encodeToString("""{"uid":"$userId"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        FirebaseAuth.getInstance().signInWithCustomToken("h.$payload.s")
    }

    /** Runs the main looper until [done] (at most 10 s), giving the stand-ins' threads time. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; requests ${backend.requests}" }
            Thread.sleep(20)
        }
    }

    override fun close() {
        stopKoin()
        backend.close()
    }

    companion object {
        inline fun <reified T : Any> koin(noinline parameters: ParametersDefinition? = null): T =
            KoinPlatform.getKoin().get(parameters = parameters)

        /**
         * What the support-chat and acs parts bind, until they are in the build (or bound): they do
         * nothing.
         */
        private val notInTheBuild = module {
            single<AcsHidRepository> {
                Proxy.newProxyInstance(AcsHidRepository::class.java.classLoader, arrayOf(AcsHidRepository::class.java)) { _, _, _ -> null } as AcsHidRepository
            }
            single<UpdateDixaLauncherBottomPaddingUseCase> {
                object : UpdateDixaLauncherBottomPaddingUseCase {
                    override suspend fun invoke(params: Int) = Result.Success(Unit)
                }
            }
        }
    }
}
