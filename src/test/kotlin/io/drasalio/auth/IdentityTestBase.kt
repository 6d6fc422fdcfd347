package io.drasalio.auth

import android.os.Bundle
import android.view.View
import android.view.WindowManagerGlobal
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import backend.IdentityRoutes
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.navigation.NavigationFlow
import io.drasalio.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * The identity jobs from the program's start (App's Koin modules, see DeviceApp): MainActivity, which
 * sends a signed-out user to the welcome screen of nav_auth and a signed-in one to the newsfeed; then
 * each job goes to its screen as the user does and drives the view model that the screen holds,
 * against the backend stand-in (IdentityRoutes).
 */
@RunWith(RobolectricTestRunner::class)
abstract class IdentityTestBase {
    protected lateinit var start: ProgramStart
    protected val backend: Backend get() = start.backend
    protected lateinit var activity: MainActivity

    @Before
    fun startProgram() {
        start = ProgramStart(IdentityRoutes)
    }

    @After
    fun stopProgram() = start.stop()

    /** Launches MainActivity as the launcher does; returns once the start screen has sent the user on. */
    protected fun launch(): MainActivity = start.launch().also { activity = it }

    /** Takes the shown screen's [action] (its button) and returns the screen it leads to, [destination]. */
    protected fun <F : Fragment> go(action: Int, destination: Int, args: Bundle? = null): F {
        koin<Navigator>().navController.navigate(action, args)
        return shownOnce(destination)
    }

    /** Opens [flow] as the menus do (MainActivity.navigate) and returns its screen, [destination]. */
    protected fun <F : Fragment> open(flow: NavigationFlow, destination: Int): F {
        activity.navigate(flow)
        return shownOnce(destination)
    }

    protected fun <F : Fragment> shownOnce(destination: Int): F {
        await { start.destinations.last() == destination }
        @Suppress("UNCHECKED_CAST")
        return shown() as F
    }

    /** The screen that the nav host shows. */
    protected fun shown(): Fragment {
        val screens = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager
        screens.executePendingTransactions()
        return screens.primaryNavigationFragment ?: screens.fragments.last { it !is DialogFragment }
    }

    /** An account that the backend knows, confirmed, with one space. */
    protected fun account(email: String, password: String, totpSecret: String? = null): String {
        val userId = UUID.randomUUID().toString()
        backend.store.put("users", email, buildJsonObject {
            put("user_id", userId); put("email", email); put("password", password); put("confirmed", true)
            put("totp_secret", totpSecret)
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

    /** A signed-in user (Ada Lovelace) of space s1 who holds [permissions], with the program launched: the newsfeed is shown. */
    protected fun signedIn(email: String, password: String, vararg permissions: String): String {
        val userId = account(email, password)
        start.signIn(userId = userId)
        permissions.forEach { id ->
            backend.store.put("permissions", "s1-$id", buildJsonObject {
                put("user_id", userId); put("space_id", "s1"); put("permission_id", id); put("target_id", "target-1")
            })
        }
        koin<PreferencesRepository>().userEmail = email
        launch()
        return userId
    }

    /** The window of the dialog or sheet that the screen shows over itself. */
    protected fun dialog(): View {
        await { WindowManagerGlobal.getInstance().windowViews.last() != activity.window.decorView }
        return WindowManagerGlobal.getInstance().windowViews.last()
    }

    protected fun user(email: String) = backend.store.get("users", email)!!

    protected fun await(done: () -> Boolean) = start.await(done)

    protected fun <T> collect(flow: Flow<T>): MutableList<T> {
        val events = java.util.concurrent.CopyOnWriteArrayList<T>()
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { events += it } }
        return events
    }

    protected inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()
}
