package io.drasalio.documents

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import backend.BuildingRoutes
import io.drasalio.android.documents.R
import io.drasalio.documents.presentation.DocumentDetailFragment
import io.drasalio.documents.presentation.DocumentInfoState
import io.drasalio.documents.presentation.DocumentDetailFragmentViewModel
import io.drasalio.documents.presentation.DocumentListIntent
import io.drasalio.documents.presentation.DocumentsListFragmentViewModel
import io.drasalio.metering.BuildingJobTest
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Documents from the program's start: the documents screen lists the space's documents by category,
 * one opens on the detail screen, and its file is handed to the download manager.
 */
class DocumentsJobTest : BuildingJobTest() {
    @Test
    fun listByCategoryOpenOneAndDownloadIt() {
        startProgram(routes = arrayOf(BuildingRoutes))
        val store = backend.store
        for ((id, name) in listOf("c1" to "House rules", "c2" to "Contracts")) {
            store.put("document-categories", id, buildJsonObject { put("id", id); put("name", name); put("space_id", "s1") })
        }
        for ((id, category, title) in listOf(Triple("d1", "c1", "Quiet hours"), Triple("d2", "c2", "Lease"))) {
            store.put("documents", id, buildJsonObject {
                put("id", id); put("space_id", "s1"); put("category_id", category); put("created_at", "2026-03-01T10:00:00Z")
                putJsonObject("title") {
                    putJsonArray("translations") {
                        // The lease's translations carry region tags.
                        if (id == "d2") addJsonObject { put("text", "Mietvertrag"); put("language", "de-DE") }
                        addJsonObject { put("text", title); put("language", if (id == "d2") "en-GB" else "en") }
                    }
                }
                putJsonObject("author") { put("id", "person-u2"); put("first_name", "Grace"); put("last_name", "Hopper") }
                putJsonArray("tenants") { addJsonObject { put("id", "tenant-1"); put("name", "Flat 12") } }
                putJsonObject("file") { put("id", "file-$id"); put("name", title); put("extension", "pdf") }
                putJsonObject("category") { put("id", category); put("name", if (category == "c1") "House rules" else "Contracts") }
            })
        }
        BuildingRoutes.documentFiles["file-d1"] = "%PDF quiet hours".toByteArray()
        launch()

        val list = open(MySpaceIntent.OnDocumentsClick, R.id.documentsListFragment).getViewModel<DocumentsListFragmentViewModel>()
        awaitValue({ list.state }) { it.documents.size == 2 && it.categories.size == 3 }
        // The device speaks English: the lease shows its English title.
        assertEquals("Lease", list.state.documents.single { it.id == "d2" }.title)
        list.onIntent(DocumentListIntent.CategorySelected(list.state.categories.first { it.id == "c1" }))
        await { list.state.documents.map { it.id } == listOf("d1") }
        assertEquals("House rules", list.state.selectedCategory)
        list.onIntent(DocumentListIntent.DocumentSelected(list.state.documents.single()))

        val detailScreen = shownAt(R.id.documentDetailFragment)
        val detail = detailScreen.getViewModel<DocumentDetailFragmentViewModel>()
        await { detail.modelState.value == DocumentInfoState.MISSING }
        assertEquals("Quiet hours.pdf", detail.detail.value?.filename)
        assertEquals("Flat 12", detail.detail.value?.tenant)
        // What the screen shows, bound from the view model.
        val shown = (detailScreen as DocumentDetailFragment).binding
        await { shown.tvDocumentTitle.text.toString() == "Quiet hours" }
        assertEquals("Flat 12", shown.tvDocumentTenant.text.toString())

        // The screen's download button.
        detail.onMainButtonClick()
        val downloads = shadowOf(mainActivity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        await { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("Quiet hours.pdf", request.title)
        assertArrayEquals("%PDF quiet hours".toByteArray(), URL(request.uri.toString()).readBytes())

        // The user leaves the app while the file downloads, and the download fails meanwhile:
        // back on the screen, the button tells so instead of loading for good.
        val id = detail.downloadId.value!!
        start.controller.pause().stop()
        shadowOf(downloads.getRequest(id)).status = DownloadManager.STATUS_FAILED
        mainActivity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        start.controller.start().resume()
        awaitValue({ shown.btnDocumentMain.text.toString() }) { it == "Server error" }

        // Meanwhile a house rule was added; back on the list, it still shows House rules only.
        store.put("documents", "d3", JsonObject(store.get("documents", "d1")!! + ("id" to JsonPrimitive("d3"))))
        mainActivity.onBackPressedDispatcher.onBackPressed()
        shownAt(R.id.documentsListFragment)
        awaitValue({ list.state.documents.map { it.id } }) { "d3" in it }
        assertEquals(listOf("d1", "d3"), list.state.documents.map { it.id }.sorted())
        assertEquals("House rules", list.state.selectedCategory)
    }

    @Test
    fun nextPageOfACategoryKeepsTheCategory() {
        startProgram(routes = arrayOf(BuildingRoutes))
        backend.store.put("document-categories", "c1", buildJsonObject { put("id", "c1"); put("name", "House rules"); put("space_id", "s1") })
        // A document of another category, then one of House rules more than the first page holds (45).
        for (id in listOf("x") + (1..46).map { "d$it" }) backend.store.put("documents", id, buildJsonObject {
            put("id", id); put("space_id", "s1"); put("category_id", if (id == "x") "c2" else "c1"); put("created_at", "2026-03-01T10:00:00Z")
            putJsonObject("title") { putJsonArray("translations") { addJsonObject { put("text", "Rule $id"); put("language", "en") } } }
            putJsonObject("author") { put("id", "person-u2"); put("first_name", "Grace"); put("last_name", "Hopper") }
            putJsonArray("tenants") {}
            putJsonObject("file") { put("id", "file-$id"); put("name", "Rule $id"); put("extension", "pdf") }
        })
        launch()

        val list = open(MySpaceIntent.OnDocumentsClick, R.id.documentsListFragment).getViewModel<DocumentsListFragmentViewModel>()
        awaitValue({ list.state }) { it.categories.size == 2 && it.documents.size == 45 }
        list.onIntent(DocumentListIntent.CategorySelected(list.state.categories.first { it.id == "c1" }))
        awaitValue({ list.state }) { it.documents.size == 45 && it.documents.none { d -> d.id == "x" } }
        // What the screen sends as the user scrolls to the end of the list: the next page, of the same category.
        list.onIntent(DocumentListIntent.EndOfListReached)
        awaitValue({ list.state.documents.map { it.id } }) { "d46" in it }
        // The next page goes on after the first, with no document listed twice.
        assertEquals((1..46).map { "d$it" }, list.state.documents.map { it.id })
    }
}
