package io.drasalio.documents

import android.app.Application
import backend.BuildingRoutes
import io.drasalio.documents.di.documentsModule
import io.drasalio.documents.presentation.DocumentDetailFragmentViewModel
import io.drasalio.documents.presentation.DocumentDetailFragmentViewModel.DocumentDetailEvent
import io.drasalio.documents.presentation.DocumentInfoState
import io.drasalio.documents.presentation.DocumentListIntent
import io.drasalio.documents.presentation.DocumentsListFragmentViewModel
import io.drasalio.documents.presentation.DocumentsListFragmentViewModel.DocumentsListEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.addJsonObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** Documents: the space's documents listed by category, one opened, its file downloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentsJobTest {
    private lateinit var start: BuildingStart
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() {
        start = BuildingStart(documentsModule)
        val store = start.backend.store
        for ((id, name) in listOf("c1" to "House rules", "c2" to "Contracts")) {
            store.put("document-categories", id, buildJsonObject { put("id", id); put("name", name); put("space_id", "s1") })
        }
        for ((id, category, title) in listOf(Triple("d1", "c1", "Quiet hours"), Triple("d2", "c2", "Lease"))) {
            store.put("documents", id, buildJsonObject {
                put("id", id); put("space_id", "s1"); put("category_id", category); put("created_at", "2026-03-01T10:00:00Z")
                putJsonObject("title") { putJsonArray("translations") { addJsonObject { put("text", title); put("language", "en") } } }
                putJsonObject("author") { put("id", "person-u2"); put("first_name", "Grace"); put("last_name", "Hopper") }
                putJsonArray("tenants") { addJsonObject { put("id", "tenant-1"); put("name", "Flat 12") } }
                putJsonObject("file") { put("id", "file-$id"); put("name", title); put("extension", "pdf") }
                putJsonObject("category") { put("id", category); put("name", if (category == "c1") "House rules" else "Contracts") }
            })
        }
        BuildingRoutes.documentFiles["file-d1"] = "%PDF quiet hours".toByteArray()
    }

    @After
    fun tearDown() {
        scope.cancel()
        start.stop()
    }

    @Test
    fun listByCategoryOpenOneAndDownloadIt() {
        val list = KoinPlatform.getKoin().get<DocumentsListFragmentViewModel>()
        val opened = mutableListOf<String>()
        list.vmEventFlow.onEach { if (it is DocumentsListEvent.OnItemClick) opened += it.item.id }.launchIn(scope)

        list.onIntent(DocumentListIntent.Appeared)
        start.await { list.state.documents.size == 2 && list.state.categories.size == 3 }
        list.onIntent(DocumentListIntent.CategorySelected(list.state.categories.first { it.id == "c1" }))
        start.await { list.state.documents.map { it.id } == listOf("d1") }
        assertEquals("House rules", list.state.selectedCategory)
        list.onIntent(DocumentListIntent.DocumentSelected(list.state.documents.single()))
        start.await { opened == listOf("d1") }

        val detail = KoinPlatform.getKoin().get<DocumentDetailFragmentViewModel> { parametersOf("d1") }
        start.await { detail.modelState.value == DocumentInfoState.MISSING }
        assertEquals("Quiet hours.pdf", detail.detail.value?.filename)
        assertEquals("Flat 12", detail.detail.value?.tenant)
        val downloads = mutableListOf<DocumentDetailEvent.OnStartDownload>()
        detail.vmEventFlow.onEach { if (it is DocumentDetailEvent.OnStartDownload) downloads += it }.launchIn(scope)
        detail.onMainButtonClick()
        start.await { downloads.isNotEmpty() }

        assertEquals("Quiet hours.pdf", downloads.single().fileName)
        assertArrayEquals("%PDF quiet hours".toByteArray(), URL(downloads.single().uri.toString()).readBytes())
    }
}
