package io.drasalio.visitors

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import backend.BuildingRoutes
import io.drasalio.android.visitors.R
import io.drasalio.metering.BuildingJobTest
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.visitors.domain.model.VisitorSectionStatus
import io.drasalio.visitors.presentation.model.VisitInfo
import io.drasalio.visitors.presentation.screen.VisitListFragmentDirections
import io.drasalio.visitors.presentation.vm.AddVisitIntent
import io.drasalio.visitors.presentation.vm.AddVisitViewModel
import io.drasalio.visitors.presentation.vm.VisitListIntent
import io.drasalio.visitors.presentation.vm.VisitListViewModel
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * Visitors from the program's start: the visitors screen, a visitor invited on the add screen, the
 * host's visits by section, one opened (the add screen with its visit), one cancelled.
 */
class VisitorsJobTest : BuildingJobTest() {
    @Test
    fun inviteSeeOpenAndCancelVisits() {
        startProgram(routes = arrayOf(BuildingRoutes))
        // Add, cancel and reschedule visits.
        listOf("f0447684-3673-4178-91f6-846c85642fc1", "56803e52-8875-4e2a-81be-0feb66dc3813", "a77c8ad2-71c3-4803-ace2-4bcdd933960c")
            .forEach(::grant)
        backend.store.put("visits", "v0", buildJsonObject {
            put("id", "v0"); put("host_id", "u1"); put("building_id", "s1"); put("email", "jara@mail.example")
            put("first_name", "Jara"); put("last_name", "Cimrman"); put("created_at", OffsetDateTime.now().toString())
            put("started_at", OffsetDateTime.now().minusHours(1).toString()); put("end_at", OffsetDateTime.now().plusHours(1).toString())
            put("status", "on_site"); put("status_section", "active"); put("section_status", "ACTIVE")
        })
        launch()

        val listScreen = open(MySpaceIntent.OnVisitorsClick, R.id.visitorsListFragment)
        val list = listScreen.getViewModel<VisitListViewModel>()
        await { list.state.enableAdd }
        // The screen's add button.
        listScreen.findNavController().navigate(VisitListFragmentDirections.addVisitor(null))
        val addScreen = shownAt(R.id.addVisitorFragment)
        val add = addScreen.getViewModel<AddVisitViewModel>()
        // The screen's Appeared starts a debug build's form prefilled; the user types over it.
        if (koin<AppInfoProvider>().isDebug) await { add.state.visitorMessage.isNotEmpty() }
        // One field after the other, as the user fills them in.
        add.onIntent(AddVisitIntent.UpdateVisitor(0, "Forrest", "Gump", "forrest@mail.example"))
        await { add.state.visitors.single().email == "forrest@mail.example" }
        // An afternoon start shows on the 12-hour clock that its AM/PM marker goes with.
        val afternoon = LocalDateTime.now().plusDays(1).withHour(15).withMinute(30).withSecond(0).withNano(0)
        add.onIntent(AddVisitIntent.UpdateDateTime(afternoon, true))
        awaitValue({ addScreen.fieldTexts() }) { texts -> texts.any { it.endsWith(" 03:30 PM") } }
        val visitStart = LocalDateTime.now().plusDays(1).withNano(0)
        add.onIntent(AddVisitIntent.UpdateDateTime(visitStart, true))
        await { add.state.visitStart == visitStart }
        add.onIntent(AddVisitIntent.UpdateDateTime(visitStart.plusHours(2), false))
        await { add.state.visitEnd == visitStart.plusHours(2) }
        add.onIntent(AddVisitIntent.UpdateVisitorMessage("Gate B"))
        awaitValue({ add.state }) { it.visitorMessage == "Gate B" }
        add.onIntent(AddVisitIntent.Submit)
        await { backend.store.all("visits").size == 2 }
        // Saved, the form goes back by itself.
        shownAt(R.id.visitorsListFragment)
        val createdId = backend.store.all("visits").single { it["first_name"].toString() == "\"Forrest\"" }["id"].toString().trim('"')

        val shown = present(list.state.data)
        await { visits(shown).size == 2 }
        assertEquals(
            listOf("Jara Cimrman" to VisitorSectionStatus.ACTIVE, "Forrest Gump" to VisitorSectionStatus.PLANNED),
            visits(shown).map { it.name to it.stage },
        )

        // A visit opens on the add screen with its details (the list's reschedule action).
        listScreen.findNavController().navigate(VisitListFragmentDirections.addVisitor(createdId))
        val opened = shownAt(R.id.addVisitorFragment).getViewModel<AddVisitViewModel>()
        opened.onIntent(AddVisitIntent.Appeared)
        await { opened.state.visitors.singleOrNull()?.firstName == "Forrest" }
        assertEquals("Gate B", opened.state.visitorMessage)
        mainActivity.onBackPressedDispatcher.onBackPressed()
        shownAt(R.id.visitorsListFragment)

        val before = list.state.data
        list.onIntent(VisitListIntent.CancelVisit(createdId))
        await { list.state.data !== before }
        assertEquals("\"cancelled\"", backend.store.get("visits", createdId)?.get("status").toString())
        val afterCancel = present(list.state.data)
        await { visits(afterCancel).any { it.id == createdId && it.stage == VisitorSectionStatus.PAST } }
    }

    /** The texts that the Compose screen's fields show. */
    private fun Fragment.fieldTexts(): List<String> = ((requireView() as ViewGroup).getChildAt(0) as ViewRootForTest)
        .also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    private fun visits(shown: androidx.paging.PagingDataPresenter<VisitInfo>) = items(shown).filterIsInstance<VisitInfo.Item>()
}
