package io.drasalio.visitors

import android.app.Application
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import io.drasalio.documents.BuildingStart
import io.drasalio.visitors.di.visitorsModule
import io.drasalio.visitors.domain.model.VisitorSectionStatus
import io.drasalio.visitors.presentation.model.VisitInfo
import io.drasalio.visitors.presentation.vm.AddVisitIntent
import io.drasalio.visitors.presentation.vm.AddVisitViewModel
import io.drasalio.visitors.presentation.vm.VisitListIntent
import io.drasalio.visitors.presentation.vm.VisitListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDateTime
import java.time.OffsetDateTime

/** Visitors: a visitor invited, the host's visits seen by section, one opened, one cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VisitorsJobTest {
    private lateinit var start: BuildingStart
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        start = BuildingStart(visitorsModule)
        start.backend.store.put("visits", "v0", buildJsonObject {
            put("id", "v0"); put("host_id", "u1"); put("building_id", "s1"); put("email", "jara@mail.example")
            put("first_name", "Jara"); put("last_name", "Cimrman"); put("created_at", OffsetDateTime.now().toString())
            put("started_at", OffsetDateTime.now().minusHours(1).toString()); put("end_at", OffsetDateTime.now().plusHours(1).toString())
            put("status", "on_site"); put("status_section", "active"); put("section_status", "ACTIVE")
        })
    }

    @After
    fun tearDown() {
        scope.cancel()
        start.stop()
    }

    @Test
    fun inviteSeeOpenAndCancelVisits() {
        val koin = KoinPlatform.getKoin()
        val add = koin.get<AddVisitViewModel> { parametersOf(null) }
        add.onIntent(AddVisitIntent.UpdateVisitor(0, "Forrest", "Gump", "forrest@mail.example"))
        start.await { add.state.visitors.single().email == "forrest@mail.example" }
        val visitStart = LocalDateTime.now().plusDays(1).withNano(0)
        add.onIntent(AddVisitIntent.UpdateDateTime(visitStart, true))
        start.await { add.state.visitStart == visitStart }
        add.onIntent(AddVisitIntent.UpdateDateTime(visitStart.plusHours(2), false))
        start.await { add.state.visitEnd != null }
        add.onIntent(AddVisitIntent.UpdateVisitorMessage("Gate B"))
        start.await { add.state.visitorMessage == "Gate B" }
        add.onIntent(AddVisitIntent.Submit)
        start.await { add.state.isSuccessful }
        val created = start.backend.store.all("visits").single { it["first_name"].toString() == "\"Forrest\"" }
        val createdId = created["id"].toString().trim('"')

        val list = koin.get<VisitListViewModel>()
        list.onIntent(VisitListIntent.Appeared)
        val shown = present { list.state.data }
        start.await { items(shown).size == 2 }
        assertEquals(
            listOf("Jara Cimrman" to VisitorSectionStatus.ACTIVE, "Forrest Gump" to VisitorSectionStatus.PLANNED),
            items(shown).map { it.name to it.stage },
        )

        val opened = koin.get<AddVisitViewModel> { parametersOf(createdId) }
        opened.onIntent(AddVisitIntent.Appeared)
        start.await { opened.state.visitors.single().firstName == "Forrest" }
        assertEquals("Gate B", opened.state.visitorMessage)

        val before = list.state.data
        list.onIntent(VisitListIntent.CancelVisit(createdId))
        start.await { list.state.data !== before }
        assertEquals("\"cancelled\"", start.backend.store.get("visits", createdId)?.get("status").toString())
        val afterCancel = present { list.state.data }
        start.await { items(afterCancel).any { it.id == createdId && it.stage == VisitorSectionStatus.PAST } }
    }

    /** Collects the list's paged visits (whichever flow [data] holds now) into a presenter. */
    private fun present(data: () -> Flow<PagingData<VisitInfo>>): PagingDataPresenter<VisitInfo> {
        start.await { data() !== VISITS_NOT_LOADED.data }
        val presenter = object : PagingDataPresenter<VisitInfo>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<VisitInfo>) = Unit
        }
        val flow = data()
        scope.launch { flow.collectLatest { presenter.collectFrom(it) } }
        return presenter
    }

    /** The visits shown so far; reading the last one asks for the next section, as scrolling does. */
    private fun items(presenter: PagingDataPresenter<VisitInfo>): List<VisitInfo.Item> {
        if (presenter.size > 0) presenter[presenter.size - 1]
        return presenter.snapshot().items.filterIsInstance<VisitInfo.Item>()
    }

    private companion object {
        val VISITS_NOT_LOADED = io.drasalio.visitors.presentation.vm.VisitListState()
    }
}
