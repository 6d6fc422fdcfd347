package io.drasalio.metering

import backend.Backend
import backend.Routes
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.shared.common.domain.useCase.GetNewSessionTokenUseCase
import io.drasalio.shared.common.domain.useCase.LogoutAndRestartUseCase
import io.drasalio.shared.common.infrastructure.remote.createKtorClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.koin.dsl.module
import org.junit.runner.RunWith
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner

/**
 * The start that the building jobs (metering, parcel lockers, delivery, pre-moving) share: the
 * program's start (ProgramStart: Koin as App starts it, pointed at the backend stand-in), with user u1
 * signed in to space s1.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BuildingJobTest {
    protected lateinit var start: ProgramStart
    protected val backend: Backend get() = start.backend

    /** The program's start with App's Koin modules and [modules], the backend with [routes]; user u1 signed in to space s1. */
    protected fun startProgram(vararg modules: Module, routes: Array<Routes> = emptyArray()) {
        start = ProgramStart(*routes, modules = modules.toList())
        start.signIn()
    }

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
        if (::start.isInitialized) start.stop()
    }

    protected inline fun <reified T : Any> koin(noinline parameters: ParametersDefinition? = null): T =
        KoinPlatform.getKoin().get(parameters = parameters)

    /** Runs the main looper until [done] (at most 10 s). */
    protected fun await(done: () -> Boolean) = start.await(done)
}
