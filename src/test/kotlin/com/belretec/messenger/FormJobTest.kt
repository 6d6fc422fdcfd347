package com.belretec.messenger

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.belretec.messenger.chat.FieldMarker
import com.belretec.messenger.chat.FormFieldValidator
import com.belretec.messenger.chat.FormTextFieldView
import com.belretec.messenger.chat.RequiredValidation
import com.belretec.messenger.chat.TextFieldModel
import com.belretec.messenger.chat.FormFieldType
import com.belretec.messenger.chat.FormFile
import com.belretec.messenger.chat.FormSubmitter
import com.belretec.messenger.chat.FormValue
import com.belretec.messenger.form.without.conversation.data.network.FormsService
import kotlinx.coroutines.runBlocking
import messenger.MessengerHost
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.io.File

/** The form's rules below its screen: a picked file goes out with the answers; an empty required field is refused before sending. */
@RunWith(RobolectricTestRunner::class)
class FormJobTest {
    private val host = MessengerHost().apply {
        addForm(MessengerHost.Form("f1", "3", org.json.JSONArray("""[
            {"type": "textfield", "fieldId": "name", "label": "Name", "validations": [{"type": "required"}]},
            {"type": "files", "fieldId": "photo", "label": "Photo", "validations": []}]"""), "org1", "desk"))
    }

    // As FormsModule builds it: redirects not followed.
    private val client = OkHttpClient.Builder().followRedirects(false).build()
    private val service = Retrofit.Builder().client(client).baseUrl(host.baseUrl).build().create(FormsService::class.java)
    private val copier = object : FieldMarker {
        override fun copyToFile(uri: Uri): File = File(uri.path!!)
        override fun open(uri: Uri): File = File(uri.path!!)
    }

    @After
    fun tearDown() {
        client.dispatcher.executorService.shutdown()
        host.close()
    }

    @Test
    fun aPickedFileGoesOutOnceItHasAUrl() = runBlocking {
        // (ContactFormJobTest fills in and sends the form on its screen.) A file still without a url is left out.
        val photo = File.createTempFile("door", ".txt").apply { writeText("keypad photo"); deleteOnExit() }
        val files = listOf(FormFile("pending.txt", "text/plain", 1), FormFile(photo.name, "text/plain", 12, url = Uri.fromFile(photo).toString()))
        val answers = linkedMapOf("name" to FormValue(FormFieldType.TEXT_FIELD, "Ada"), "photo" to FormValue(FormFieldType.FILES, files = files))
        // The host answers 303 to a submission it takes, which the submitter counts as done.
        assertTrue(FormSubmitter(service, copier).submit("org1", "desk", "3", answers).isSuccess)
        assertEquals(mapOf("name" to "Ada", "photo" to "keypad photo"), host.submissions.single().second)
    }

    @Test
    fun everyPickedFileOfAFieldGoesOut() = runBlocking {
        val photos = listOf("keypad photo", "lock photo").map { text -> File.createTempFile("door", ".txt").apply { writeText(text); deleteOnExit() } }
        val files = photos.map { FormFile(it.name, "text/plain", it.length(), url = Uri.fromFile(it).toString()) }
        val answers = linkedMapOf("name" to FormValue(FormFieldType.TEXT_FIELD, "Ada"), "photo" to FormValue(FormFieldType.FILES, files = files))
        assertTrue(FormSubmitter(service, copier).submit("org1", "desk", "3", answers).isSuccess)
        assertEquals(mapOf("name" to "Ada", "photo" to "keypad photo\nlock photo"), host.submissions.single().second)
    }

    @Test
    fun theFormRefusesAnEmptyRequiredFieldBeforeSending() {
        // The form's own text field and rule check, as the form renders a required text field.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val field = TextFieldModel("name", "Name", "Name", arrayListOf(RequiredValidation("")))
        val form = LinearLayout(context)
        val input = FormTextFieldView(field, 0).apply { inflate(LayoutInflater.from(context), form) }
        val row = form.getChildAt(0) as android.view.ViewGroup
        fun shownError() = (0 until row.childCount).map { row.getChildAt(it) as TextView }
            .any { it.visibility == View.VISIBLE && it.text.toString() == "This field is required" }

        assertFalse(FormFieldValidator.validateField(input, field, false))
        assertTrue(shownError())
        input.showText("Ada")
        assertTrue(FormFieldValidator.validateField(input, field, false))
        assertFalse(shownError())
    }
}
