package io.drasalio.auth

import android.app.Application
import android.os.Looper
import backend.Backend
import backend.IdentityRoutes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import devices.AndroidKeyStoreStandIn
import io.drasalio.auth.di.authModule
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
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.Navigator
import io.drasalio.profile.di.profileModule
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseFlowNoParams
import io.drasalio.shared.di.initKoin
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.totp.di.coreTotpModule
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.UUID
import kotlin.coroutines.Continuation

/**
 * The identity jobs from the program's start: MainActivity, which sends a signed-out user to the
 * auth flow (nav_auth), then each job through the view models that its screens hold, against the
 * backend stand-in. Koin is started with core's and identity's modules until the app shell brings
 * the App in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class IdentityTestBase {
    protected lateinit var backend: Backend
    protected val destinations = mutableListOf<Int>()

    @Before
    fun startProgram() {
        AndroidKeyStoreStandIn.install()
        // As the OS does at every start: the manifest's startup provider runs StartupInitializer.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "io.drasalio.drasalio3.androidx-startup")
        backend = Backend(IdentityRoutes)
        initKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(coreSpaceModule, authModule, coreTotpModule, profileModule, partsNotInTheBuild)
        }
        koin<PreferencesRepository>().baseCustomApiUrl = backend.baseUrl
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0"))
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = object : androidx.fragment.app.FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { androidx.fragment.app.Fragment() }
        }
        controller.create()
        koin<Navigator>().navController.addOnDestinationChangedListener { _, destination, _ -> destinations += destination.id }
        controller.start().resume().visible()
        await { destinations.lastOrNull() == io.drasalio.android.auth.R.id.welcomeFragment }
    }

    @After
    fun stopProgram() {
        stopKoin()
        backend.close()
    }

    /** An account that the backend knows, confirmed, with one space. */
    protected fun account(email: String, password: String, totpSecret: String? = null): String {
        val userId = UUID.randomUUID().toString()
        backend.store.put("users", email, buildJsonObject {
            put("user_id", userId); put("email", email); put("password", password); put("confirmed", true)
            put("totp_secret", totpSecret)
        })
        backend.store.put("persons", userId, buildJsonObject {
            put("id", userId); put("user_id", userId); put("email", email); put("first_name", "Ada"); put("last_name", "Lovelace")
            put("is_public_profile", true); putJsonArray("hobbies") {}; putJsonArray("user_targets") {}
        })
        backend.store.put("my-spaces", "$userId:s1", mySpace(userId, "s1"))
        return userId
    }

    /** The row of my spaces that joins [userId] to [spaceId] (its gateway of the same id). */
    protected fun mySpace(userId: String, spaceId: String) = buildJsonObject {
        put("id", spaceId); put("user_id", userId); put("gateway_id", spaceId); put("space_label", "Space $spaceId")
        putJsonObject("space") { put("id", spaceId); put("name", "Space $spaceId") }
        putJsonObject("portfolio") { put("id", "p1"); put("name", "Portfolio") }
    }

    /** A signed-in user of space s1: the auth token and a session token for it. */
    protected fun signedIn(email: String, password: String): String {
        val userId = account(email, password)
        val settings = koin<SettingsRepository>()
        settings.userId = userId
        settings.authToken = backend.issueAuthToken(userId)
        settings.sessionToken = backend.issueSessionToken(userId, "g1")
        koin<PreferencesRepository>().userEmail = email
        return userId
    }

    protected fun user(email: String) = backend.store.get("users", email)!!

    /** Runs the main looper until [done], giving the stand-in's HTTP threads time (at most 10 s). */
    protected fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; destinations $destinations, requests ${backend.requests}" }
            Thread.sleep(20)
        }
    }

    protected inline fun <reified T : Any> koin(noinline parameters: ParametersDefinition? = null): T =
        KoinPlatform.getKoin().get(parameters = parameters)

    private companion object {
        /**
         * What the acs, people, dixa and intercom parts bind, until they are in the build (each call does
         * nothing), and the bindings that are not on main yet: shared's core repository and config source,
         * and the image upload that ticketing's module binds.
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
            single<io.drasalio.shared.common.domain.repository.CoreRepository> {
                io.drasalio.shared.common.data.repository.CoreRepositoryImpl(io.drasalio.shared.common.api.CoreApiImpl(get(), get()))
            }
            single<io.drasalio.core.domain.useCase.upload.UploadImageUseCase> {
                io.drasalio.core.domain.useCase.upload.UploadImageUseCaseImpl(get(), get(), get(), get(), get())
            }
            single<io.drasalio.shared.feature.util.data.source.ConfigSource> { io.drasalio.shared.feature.util.infrastructure.source.ConfigSourceImpl(get()) }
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
