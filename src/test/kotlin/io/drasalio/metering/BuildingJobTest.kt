package io.drasalio.metering

import android.app.Application
import android.os.Looper
import backend.Backend
import backend.Routes
import devices.AndroidKeyStoreStandIn
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.di.coreSpaceModule
import io.drasalio.shared.di.initKoin
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.shared.common.domain.useCase.GetNewSessionTokenUseCase
import io.drasalio.shared.common.domain.useCase.LogoutAndRestartUseCase
import io.drasalio.shared.common.infrastructure.remote.createKtorClient
import io.drasalio.shared.feature.util.data.source.ConfigSource
import io.drasalio.shared.feature.util.infrastructure.source.ConfigSourceImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.koin.dsl.module
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start that the building jobs (metering, parcel lockers, delivery, pre-moving) share until the
 * program's start is in the build: Koin started as App starts it (initKoin with core's module and the
 * feature's module), pointed at the backend stand-in, with user u1 signed in to space s1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class BuildingJobTest {
    protected lateinit var backend: Backend

    protected fun startProgram(vararg modules: Module, routes: Array<Routes> = emptyArray()) {
        AndroidKeyStoreStandIn.install()
        backend = Backend(*routes)
        initKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(coreSpaceModule, configSource) + modules)
        }
        koin<PreferencesRepository>().baseCustomApiUrl = backend.baseUrl
        koin<SettingsRepository>().apply {
            userId = "u1"
            currentSpaceId = "s1"
            sessionToken = backend.issueSessionToken("u1", "g1")
        }
    }

    /** The remote config source that no module of main binds yet (core's part adds it to the shared start). */
    private val configSource = module { single<ConfigSource> { ConfigSourceImpl(get()) } }

    /**
     * The app's HTTP client as core's apiModule makes it, with its requests to the outside servers'
     * [hosts] sent to their stand-ins on this machine instead (host to the stand-in's origin).
     */
    protected fun outsideServers(vararg hosts: Pair<String, String>): Module = module {
        single<HttpClient> {
            val engine = OkHttp.create {
                addInterceptor { chain ->
                    val request = chain.request()
                    val origin = hosts.toMap()[request.url.host]?.toHttpUrl()
                    chain.proceed(
                        if (origin == null) request else request.newBuilder().url(
                            request.url.newBuilder().scheme(origin.scheme).host(origin.host).port(origin.port).build()
                        ).build()
                    )
                }
            }
            createKtorClient(
                engine = engine,
                baseUrl = get<PreferencesRepository>().baseCustomApiUrl,
                appInfoProvider = get(),
                userAgentProvider = get(),
                settings = get(),
                tokenProvider = get(),
                logoutAndRestart = lazy { get<LogoutAndRestartUseCase>() },
                getNewSessionToken = lazy { get<GetNewSessionTokenUseCase>() },
            )
        }
    }

    @After
    fun stopProgram() {
        stopKoin()
        if (::backend.isInitialized) backend.close()
    }

    protected inline fun <reified T : Any> koin(noinline parameters: ParametersDefinition? = null): T =
        KoinPlatform.getKoin().get(parameters = parameters)

    /** Runs the main looper until [done], giving the stand-ins' HTTP threads time (at most 10 s). */
    protected fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; backend requests ${backend.requests}" }
            Thread.sleep(20)
        }
    }
}
