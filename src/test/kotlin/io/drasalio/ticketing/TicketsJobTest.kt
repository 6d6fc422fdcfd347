package io.drasalio.ticketing

import android.app.Application
import io.drasalio.android.ticketing.R
import io.drasalio.documents.BuildingStart
import io.drasalio.shared.common.domain.model.Permission
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.ticketing.di.ticketingModule
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent
import io.drasalio.ticketing.presentation.createIssue.CreateIssueViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tickets: the report form loads the target's categories, and a report without a subject is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsJobTest {
    private lateinit var start: BuildingStart
    private val scope = CoroutineScope(Dispatchers.Main)
    private val koin get() = KoinPlatform.getKoin()

    @Before
    fun setUp() {
        start = BuildingStart(ticketingModule)
        koin.get<SettingsRepository>().userPermissions = listOf(
            "234575d4-68d3-415d-8ef0-9199b5414e6f", // report issues (and upload their files)
            "1e3ade89-7999-46dc-a265-066294fb58be", // see the comments
            "66e04812-94f9-4c4b-98d3-91c8e9cb29d9", // see the ratings
        ).map { Permission(it, it, "target-1") }
        start.backend.store.put("ticket-categories", "cat-1", buildJsonObject {
            put("id", "cat-1"); put("name", "Plumbing"); put("owner_id", "target-1"); put("workflow_id", "wf")
        })
    }

    @After
    fun tearDown() {
        scope.cancel()
        start.stop()
    }

    @Test
    fun reportWithoutSubjectIsRefused() {
        val create = koin.get<CreateIssueViewModel>()
        create.onIntent(CreateIssueIntent.OnAppeared)
        start.await { create.state.value.categories.isNotEmpty() }
        create.onIntent(CreateIssueIntent.OnCategorySelected(create.state.value.categories.single()))
        create.onIntent(CreateIssueIntent.OnDescriptionChanged("Kitchen tap drips"))
        start.await { create.state.value.description.isNotEmpty() }
        create.onIntent(CreateIssueIntent.OnSubmitRequestPressed)
        start.await { create.state.value.subjectErrorId != null }

        assertEquals(R.string.error_title_empty, create.state.value.subjectErrorId)
        assertTrue(start.backend.store.all("tickets").isEmpty())
    }
}
