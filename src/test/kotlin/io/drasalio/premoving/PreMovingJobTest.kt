package io.drasalio.premoving

import com.google.firebase.firestore.FirebaseFirestore
import io.drasalio.metering.BuildingJobTest
import io.drasalio.premoving.presentation.PremovingFragmentIntent
import io.drasalio.premoving.presentation.PremovingFragmentViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.android.premoving.R
import io.drasalio.shared.feature.myspace.domain.model.Role
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Pre-moving from the program's start, for a future tenant: the welcome screen, the checklist (one
 * action done, one skipped, the last done, which completes it), the overview, and an action's
 * detail marked done, over the space's checklist in the Firestore stand-in; what the screens show is
 * read as the user sees it.
 */
class PreMovingJobTest : BuildingJobTest() {
    private fun text(value: String) = listOf(mapOf("language" to "en", "value" to value), mapOf("language" to "nl", "value" to "nl: $value"))

    private fun action(name: String) = mapOf(
        "label" to text("Step"), "title" to text(name), "description" to text("About $name"), "image_url" to "https://img.example/$name.png",
        "action_type" to mapOf(
            "type" to "io.drasalio.shared.feature.premoving.infrastructure.model.PremovingActionDto.ActionType.Link",
            "url" to text("https://moving.example/$name"), "icon" to "internet",
        ),
    )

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
        await { "Welcome to Harbour House" in screen.shownTexts() }
        assertTrue("Your move in three steps" in screen.shownTexts())
        screen.tap("Start")

        // The checklist, an action at a time: one done, one skipped, the last done, which completes it.
        await { "Internet" in screen.shownTexts() }
        screen.tap("Mark as done")
        await { "Insurance" in screen.shownTexts() }
        screen.tap("Skip now")
        await { "Keys" in screen.shownTexts() }
        screen.tap("Mark as done")

        // The overview with each action; the skipped one opens on its detail and is marked done there.
        await { "Before you move" in screen.shownTexts() }
        assertTrue(screen.shownTexts().containsAll(listOf("Internet", "Insurance", "Keys")))
        screen.tap("Insurance")
        await { "About Insurance" in screen.shownTexts() }
        screen.tap("Mark as done")
        await { "Before you move" in screen.shownTexts() }

        // The checklist is through: the next start goes to the overview, every action done.
        val state = screen.getViewModel<PremovingFragmentViewModel>()
        state.onIntent(PremovingFragmentIntent.OnAppeared)
        await { state.state.value.stepsSeen }
    }
}
