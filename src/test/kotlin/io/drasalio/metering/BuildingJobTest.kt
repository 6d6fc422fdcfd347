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
import android.os.Looper
import android.view.ViewGroup
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import io.drasalio.core.presentation.main.MainActivity
import backend.CommunityRoutes
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.koin.dsl.module
import org.junit.runner.RunWith
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner

/**
 * The start that the building jobs (tickets, visitors, documents, metering, parcel lockers, delivery,
 * pre-moving) share: the program's start (ProgramStart: Koin as App starts it, pointed at the backend
 * stand-in), with user u1 signed in to space s1, MainActivity launched and the user sent on to a job's
 * screens from My Space (the bottom bar's item, then the job's item).
 */
@RunWith(RobolectricTestRunner::class)
abstract class BuildingJobTest {
    protected lateinit var start: ProgramStart
    protected val backend: Backend get() = start.backend

    /** The program's start with App's Koin modules and [modules], the backend with [routes]; user u1 signed in to space s1. */
    protected fun startProgram(vararg modules: Module, routes: Array<Routes> = emptyArray()) {
        start = ProgramStart(CommunityRoutes, *routes, modules = modules.toList())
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

    protected lateinit var mainActivity: MainActivity

    /** Launches MainActivity as the launcher does; the signed-in user lands on the newsfeed. */
    protected fun launch(): MainActivity = start.launch().also { mainActivity = it }

    /** Takes the user to My Space and its item of [click], and returns the screen it opens once it is [screen]. */
    protected fun open(click: MySpaceIntent, screen: Int): Fragment {
        start.openMySpace().viewModel.onIntent(click)
        return shownAt(screen)
    }

    /** The screen shown, once the navigation has reached [screen]. */
    protected fun shownAt(screen: Int): Fragment {
        await { start.destinations.last() == screen }
        val screens = mainActivity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager
        screens.executePendingTransactions()
        val shown = screens.primaryNavigationFragment ?: screens.fragments.last { it !is DialogFragment }
        // A Compose screen has appeared once its first frame is composed (its LaunchedEffects run from there).
        if (shown.view is ComposeView) {
            await { (shown.requireView() as ViewGroup).childCount > 0 && shown.semantics().rootSemanticsNode.children.isNotEmpty() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        return shown
    }

    /** A permission of u1 in s1 for the user's target, tenant-1. */
    protected fun grant(permissionId: String) = backend.store.put("permissions", "s1-$permissionId", buildJsonObject {
        put("user_id", "u1"); put("space_id", "s1"); put("permission_id", permissionId); put("target_id", "tenant-1")
    })

    /** Collects paged items from [flow] as a list on screen would; read them with [items]. */
    protected fun <T : Any> present(flow: Flow<PagingData<T>>): PagingDataPresenter<T> {
        val presenter = object : PagingDataPresenter<T>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        scope.launch { flow.collectLatest { presenter.collectFrom(it) } }
        return presenter
    }

    /** The items shown so far; reading the last one asks for the next page, as scrolling does. */
    protected fun <T : Any> items(presenter: PagingDataPresenter<T>): List<T> {
        if (presenter.size > 0) presenter[presenter.size - 1]
        return presenter.snapshot().items
    }

    private val scope = CoroutineScope(Dispatchers.Main)

    /** The texts that the Compose screen shows (its semantics tree, as accessibility reads it). */
    protected fun Fragment.shownTexts(): List<String> = semantics().getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Waits until the Compose screen shows [text]. */
    protected fun Fragment.awaitShown(text: String) = runCatching { await { text in shownTexts() } }
        .getOrElse { throw AssertionError("\"$text\" not shown; shown: ${shownTexts()}", it) }

    private fun Fragment.semantics() = ((requireView() as ViewGroup).getChildAt(0) as ViewRootForTest)
        .also { it.measureAndLayoutForTest() } // as the frame that shows the screen does
        .semanticsOwner

    @After
    fun stopProgram() {
        scope.cancel()
        if (::start.isInitialized) start.stop()
    }

    protected inline fun <reified T : Any> koin(noinline parameters: ParametersDefinition? = null): T =
        KoinPlatform.getKoin().get(parameters = parameters)

    /** Runs the main looper until [done] holds for what [value] gives (at most 30 s); a timeout tells that value. */
    protected fun <T> awaitValue(value: () -> T, done: (T) -> Boolean) = runCatching { await { done(value()) } }
        .getOrElse { throw AssertionError("not reached: ${value()}", it) }

    /** Runs the main looper until [done] (at most 30 s). */
    protected fun await(done: () -> Boolean) = start.await(done)
}
