package io.drasalio.ticketing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import backend.BuildingRoutes
import backend.str
import io.drasalio.android.ticketing.R
import io.drasalio.metering.BuildingJobTest
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceIntent
import io.drasalio.ticketing.domain.model.Issue
import io.drasalio.ticketing.presentation.createIssue.CreateIssueIntent
import io.drasalio.ticketing.presentation.createIssue.CreateIssueViewModel
import io.drasalio.ticketing.presentation.issueDetail.IssueDetailIntent
import io.drasalio.ticketing.presentation.issueDetail.IssueDetailViewModel
import io.drasalio.ticketing.presentation.issuesList.IssuesListIntent
import io.drasalio.ticketing.presentation.issuesList.IssuesListViewModel
import io.drasalio.ticketing.presentation.rating.IssueRatingFragment
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.drasalio.ticketing.presentation.createIssue.CreateIssueEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Tickets from the program's start (My Space's item): the report form with a photo and a file, refused
 * without a subject, then sent; the list, the ticket opened and commented, and rated once resolved,
 * against the backend stand-in.
 */
class TicketsJobTest : BuildingJobTest() {
    @Test
    fun reportListOpenRateAndComment() {
        startProgram(routes = arrayOf(BuildingRoutes))
        start.seedSpace("s1", on = setOf("is_ticketing_system_on", "is_ticketing_uploads_allowed", "is_comments_on"))
        // Report issues and upload their files, see the comments, the ratings, the attachments and the tickets.
        listOf(
            "234575d4-68d3-415d-8ef0-9199b5414e6f", "1e3ade89-7999-46dc-a265-066294fb58be",
            "66e04812-94f9-4c4b-98d3-91c8e9cb29d9", "3fa3ec28-9be5-4c62-8271-44672fb1b20b", "677e568d-97ec-4d29-b1b4-ab4c3c7af570",
        ).forEach(::grant)
        backend.store.put("ticket-categories", "cat-1", buildJsonObject {
            put("id", "cat-1"); put("name", "Plumbing"); put("owner_id", "tenant-1"); put("workflow_id", "wf")
        })
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked.example")
        for (name in listOf("tap.jpg", "invoice.pdf")) {
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(Uri.parse("content://picked.example/$name")) { "data".byteInputStream() }
        }
        launch()

        val list = open(MySpaceIntent.OnIssuesClick, R.id.issuesListFragment).getViewModel<IssuesListViewModel>()
        // What the screen sends as it appears; sent here too, so that the job does not wait on its first frame.
        list.onIntent(IssuesListIntent.OnAppeared)
        start.click("Report an issue")
        val create = shownAt(R.id.createIssueFragment).getViewModel<CreateIssueViewModel>()
        val errors = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Main).launch { create.events.collect { if (it is CreateIssueEvent.Error) errors += it.error } }
        await { create.state.value.categories.isNotEmpty() }
        create.onIntent(CreateIssueIntent.OnCategorySelected(create.state.value.categories.single()))
        create.onIntent(CreateIssueIntent.OnDescriptionChanged("The kitchen tap drips"))
        create.onIntent(CreateIssueIntent.OnPhotoTaken(Uri.parse("content://picked.example/tap.jpg")))
        create.onIntent(CreateIssueIntent.OnFilePicked(Uri.parse("content://picked.example/invoice.pdf")))
        awaitValue({ create.state.value to errors }) { it.first.pickedImages.size == 1 && it.first.selectedFiles.size == 1 }
        create.onIntent(CreateIssueIntent.OnSubmitRequestPressed)
        await { create.state.value.subjectErrorId != null }
        assertEquals(R.string.error_title_empty, create.state.value.subjectErrorId)
        assertTrue(backend.store.all("tickets").isEmpty())

        create.onIntent(CreateIssueIntent.OnSubjectChanged("Dripping tap"))
        create.onIntent(CreateIssueIntent.OnSubmitRequestPressed)
        awaitValue({ backend.store.all("tickets") to errors }) { it.first.isNotEmpty() }
        assertEquals(listOf("picture.jpeg", "invoice.pdf"), backend.store.all("tickets").single()["attachments"]!!.jsonArray.map { it.jsonObject.str("name") + "." + it.jsonObject.str("extension") })
        shownAt(R.id.issuesListFragment)

        list.onIntent(IssuesListIntent.OnRefresh)
        await { !list.state.value.loading }
        val shown = present(list.state.value.issuesFlow)
        await { items(shown).isNotEmpty() }
        val issue: Issue = items(shown).single()
        assertEquals("Dripping tap", issue.subject)
        list.onIntent(IssuesListIntent.OnIssuePressed(issue))
        val detail = shownAt(R.id.issueDetailFragment).getViewModel<IssueDetailViewModel>()

        detail.onIntent(IssueDetailIntent.OnCommentTextChange("Thanks!"))
        detail.onIntent(IssueDetailIntent.OnSendCommentPressed)
        await { backend.store.all("ticket-comments").isNotEmpty() }
        assertEquals("Thanks!", backend.store.all("ticket-comments").single().str("comment"))
        await { detail.state.value.localComments.map { it.text } == listOf("Thanks!") }

        // The building's staff resolve the ticket; opened again, it asks the user for a rating.
        mainActivity.onBackPressedDispatcher.onBackPressed()
        shownAt(R.id.issuesListFragment)
        backend.store.merge("tickets", issue.id, buildJsonObject { put("state_code", "RESOLVED") })
        list.onIntent(IssuesListIntent.OnIssuePressed(issue))
        val rating = (shownAt(R.id.issueRatingFragment) as IssueRatingFragment).binding
        rating.ratingBar.rating = 4f
        rating.inputComment.setText("Quick fix")
        await { rating.btnSubmitRating.isEnabled }
        rating.btnSubmitRating.performClick()
        await { backend.store.all("ticket-ratings").isNotEmpty() }
        assertEquals(listOf("4", "Quick fix"), backend.store.all("ticket-ratings").single().let { listOf(it.str("rating"), it.str("comment")) })
        shownAt(R.id.issueDetailFragment)
    }

    /** The phone's picked photo and file (the media and document pickers' provider): a name and bytes each. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, 4)) }
        override fun getType(uri: Uri) = if (uri.toString().endsWith(".pdf")) "application/pdf" else "image/jpeg"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File.createTempFile("picked", uri.lastPathSegment).apply { writeText("data") }, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
