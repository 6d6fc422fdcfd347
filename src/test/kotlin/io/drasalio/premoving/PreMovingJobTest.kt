package io.drasalio.premoving

import coil3.SingletonImageLoader
import io.drasalio.core.data.preferences.PreferencesRepository
import com.google.firebase.firestore.FirebaseFirestore
import io.drasalio.metering.BuildingJobTest
import androidx.fragment.app.Fragment
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailIntent
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailViewModel
import io.drasalio.shared.feature.premoving.presentation.screen.overview.PremovingOverviewIntent
import io.drasalio.shared.feature.premoving.presentation.screen.overview.PremovingOverviewViewModel
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeIntent
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import io.drasalio.premoving.presentation.PremovingFragmentIntent
import io.drasalio.premoving.presentation.PremovingFragmentViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.android.premoving.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.newsfeed.R as NR
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import io.drasalio.shared.feature.myspace.domain.model.Role
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pre-moving from the program's start, for a future tenant: the start sends them to the pre-moving
 * screens (the welcome, as the user sees it), then the welcome's texts, the checklist as the user taps
 * through it (a link opened, one action done, one skipped, the last done, which shows the overview),
 * the overview with each action's state, and an action's detail marked done, through the screens'
 * view models over the space's checklist in the Firestore stand-in; and the way in from the feed, through
 * the drawer's row of a pre-moving space.
 */
@Config(qualifiers = "w400dp-h2000dp")
class PreMovingJobTest : BuildingJobTest() {
    private fun text(value: String) = listOf(mapOf("language" to "en", "value" to value), mapOf("language" to "nl", "value" to "nl: $value"))

    private fun action(name: String) = mapOf(
        "label" to text("Step"), "title" to text(name), "description" to text("About $name"), "image_url" to "https://img.example/$name.png",
        "action_type" to mapOf(
            "type" to "io.drasalio.shared.feature.premoving.infrastructure.model.PremovingActionDto.ActionType.Link",
            "url" to text("https://moving.example/$name"), "icon" to "internet",
        ),
    )

    /** Waits until the checklist shows step [step] of 3 and its action [title] alone (the previous one has slid out). */
    private fun Fragment.awaitStep(step: Int, title: String) = awaitValue({ shownTexts() }) { texts ->
        texts.filter { it.startsWith("Step ") } == listOf("Step $step of 3 Step") &&
            texts.filter { it in listOf("Internet", "Insurance", "Keys") } == listOf(title)
    }

    @Test
    fun welcomeChecklistOverviewAndActionDone() {
        val written = FirebaseFirestore.getInstance().collection("premoving_space").document("s1").set(mapOf(
            "title" to text("Welcome to Harbour House"),
            "welcome_description" to text("Your move in three steps"),
            "description" to text("Before you move"),
            "actions" to listOf(action("Internet"), action("Insurance"), action("Keys")),
        ))
        startProgram()
        koin<SettingsRepository>().apply { firstName = "Ada"; userRoles = listOf(Role.PRE_TENANT) }
        await { written.isComplete }
        // A future tenant's start goes to the pre-moving screens: the welcome first.
        launch()
        val screen = shownAt(R.id.premovingFragment)
        screen.awaitShown("Start")

        // The screens' view models: the welcome, the checklist, the overview and an action's detail.
        val fragment = koin<PremovingFragmentViewModel>()
        fragment.onIntent(PremovingFragmentIntent.OnAppeared)

        val welcome = koin<PremovingWelcomeViewModel>()
        welcome.onIntent(PremovingWelcomeIntent.OnAppeared)
        await { welcome.state.value.title.isNotEmpty() }
        assertEquals("Your move in three steps", welcome.state.value.description)
        assertEquals("Ada", welcome.state.value.userName)
        assertFalse(fragment.state.value.stepsSeen)

        // The user starts the checklist: the first step's link opens in the browser; one step done, one
        // skipped, the last done, which leads to the overview.
        start.click("Start")
        screen.awaitStep(1, "Internet")
        start.click("Set up here")
        await { shadowOf(mainActivity).peekNextStartedActivity() != null }
        assertEquals("https://moving.example/Internet", shadowOf(mainActivity).nextStartedActivity.dataString)
        start.click("Mark as done")
        screen.awaitStep(2, "Insurance")
        start.click("Skip now")
        screen.awaitStep(3, "Keys")
        start.click("Mark as done")
        screen.awaitShown("Before you move")

        // The checklist is through: the next start goes to the overview.
        val restarted = koin<PremovingFragmentViewModel>()
        await {
            restarted.onIntent(PremovingFragmentIntent.OnAppeared)
            restarted.state.value.stepsSeen
        }

        val overview = koin<PremovingOverviewViewModel>()
        overview.onIntent(PremovingOverviewIntent.OnAppeared)
        await { overview.state.value.actions.size == 3 }
        assertEquals(listOf(true, false, true), overview.state.value.actions.map { it.done })
        assertEquals("Before you move", overview.state.value.description)

        val detail = koin<PremovingActionDetailViewModel>()
        detail.onIntent(PremovingActionDetailIntent.OnAppeared(1))
        await { detail.state.value.action != null }
        assertEquals("About Insurance", detail.state.value.action!!.description)
        detail.onIntent(PremovingActionDetailIntent.OnMarkAsDoneTapped)
        // Opened again, the action shows as done.
        val reopened = koin<PremovingActionDetailViewModel>()
        await {
            reopened.onIntent(PremovingActionDetailIntent.OnAppeared(1))
            reopened.state.value.action?.done == true
        }

        val again = koin<PremovingOverviewViewModel>()
        await {
            again.onIntent(PremovingOverviewIntent.OnAppeared)
            again.state.value.actions.isNotEmpty() && again.state.value.actions.all { it.done }
        }
        assertTrue(again.state.value.actions.all { it.done })
    }

    @Test
    fun anActionLeftOutForItsLanguageDoesNotMoveTheDoneMarks() {
        // The first action has its title in German only: an English phone leaves it out of the checklist.
        val written = FirebaseFirestore.getInstance().collection("premoving_space").document("s1").set(mapOf(
            "title" to text("Welcome to Harbour House"),
            "welcome_description" to text("Your move in three steps"),
            "description" to text("Before you move"),
            "actions" to listOf(
                action("Parking") + ("title" to listOf(mapOf("language" to "de", "value" to "Parken"))),
                action("Internet"), action("Insurance"), action("Keys"),
            ),
        ))
        startProgram()
        koin<SettingsRepository>().apply { firstName = "Ada"; userRoles = listOf(Role.PRE_TENANT) }
        await { written.isComplete }
        launch()
        val screen = shownAt(R.id.premovingFragment)
        screen.awaitShown("Start")

        // The user skips Internet, marks Insurance done and skips Keys.
        start.click("Start")
        screen.awaitStep(1, "Internet")
        start.click("Skip now")
        screen.awaitStep(2, "Insurance")
        start.click("Mark as done")
        screen.awaitStep(3, "Keys")
        start.click("Skip now")
        screen.awaitShown("Before you move")

        val overview = koin<PremovingOverviewViewModel>()
        overview.onIntent(PremovingOverviewIntent.OnAppeared)
        await { overview.state.value.actions.size == 3 }
        assertEquals(listOf("Internet" to false, "Insurance" to true, "Keys" to false), overview.state.value.actions.map { it.title to it.done })
    }

    @Test
    fun theDrawerTakesTheUserFromTheFeedIntoAPreMovingSpace() {
        // A new process: coil 3 has no image loader yet.
        SingletonImageLoader.reset()
        startProgram()
        koin<PreferencesRepository>().deviceToken = "device-1"
        start.seedSpace("s2")
        backend.store.put("my-spaces", "u1:s2", buildJsonObject {
            put("id", "s2"); put("user_id", "u1"); put("gateway_id", "g2"); put("space_label", "Space s2")
            putJsonObject("space") { put("id", "s2"); put("name", "Space s2") }
            putJsonObject("portfolio") { put("id", "p1"); put("name", "Portfolio") }
            putJsonArray("roles") { addJsonObject { put("role_type", "pre_tenant"); put("target_type", "tenant") } }
        })
        // The feed draws first (its top bar's image), then the drawer and the pre-moving space's row (no icon of its own to ask about).
        launch()
        shownAt(NR.id.newsFeedFragment)
        mainActivity.openDrawer()
        start.click("Space s2", mainActivity.findViewById(CoreR.id.drawer_switching))
        shownAt(R.id.premovingFragment).awaitShown("Start")
    }
}
