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
import com.belretec.messenger.chat.FormErrorAdapters
import com.belretec.messenger.chat.FormError2
import com.belretec.messenger.chat.FormFieldDtoAdapters
import com.belretec.messenger.chat.FormFieldErrorAdapters
import com.belretec.messenger.chat.FormFieldType
import com.belretec.messenger.chat.FormFile
import com.belretec.messenger.chat.FormRepository
import com.belretec.messenger.chat.FormSubmitter
import com.belretec.messenger.chat.FormValue
import com.belretec.messenger.chat.ValidationAdapters
import com.belretec.messenger.form.without.conversation.data.entity.FieldDto
import com.belretec.messenger.form.without.conversation.data.entity.FormFieldSubmissionValidationFailed
import com.belretec.messenger.form.without.conversation.data.entity.FormSubmissionFailed
import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto
import com.belretec.messenger.form.without.conversation.data.network.FormsService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import messenger.MessengerHost
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File

/** Fill in and submit a form of the forms host, once with its required field left empty. */
@RunWith(RobolectricTestRunner::class)
class FormJobTest {
    private val host = MessengerHost().apply {
        addForm(MessengerHost.Form("f1", "3", JSONArray("""[
            {"type": "textfield", "fieldId": "name", "label": "Name", "validations": [{"type": "required"}]},
            {"type": "textarea", "fieldId": "issue", "label": "What happened?", "validations": []},
            {"type": "files", "fieldId": "photo", "label": "Photo", "validations": []}]""")))
    }

    // As FormsModule builds them: its adapter factories ahead of the reflective one, redirects not followed.
    @Suppress("UNCHECKED_CAST")
    private val moshi = Moshi.Builder()
        .add(FormFieldDtoAdapters.fieldAdapter.value as JsonAdapter.Factory)
        .add(ValidationAdapters.validationAdapter.value as JsonAdapter.Factory)
        .add(FormErrorAdapters.adapterFactory.value as JsonAdapter.Factory)
        .add(FormFieldErrorAdapters.adapterFactory.value as JsonAdapter.Factory)
        .add(KotlinJsonAdapterFactory())
        .build()
    private val client = OkHttpClient.Builder().followRedirects(false).build()
    private val service = Retrofit.Builder().client(client).baseUrl(host.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient()).build()
        .create(FormsService::class.java)
    private val files = object : FieldMarker {
        override fun copyToFile(uri: Uri): File = File(uri.path!!)
        override fun open(uri: Uri): File = File(uri.path!!)
    }

    @After
    fun tearDown() {
        client.dispatcher.executorService.shutdown()
        host.close()
    }

    @Test
    fun aFormIsSubmittedOnceItsRequiredFieldIsFilled() = runBlocking {
        val form = FormRepository(service).fetchForm("f1", "3").getOrThrow()
        assertEquals("name", (form.fields[0] as FieldDto.TextField).fieldId)
        assertTrue((form.fields[0] as FieldDto.TextField).validations.single() is ValidationDto.Required)
        assertTrue(FormRepository(service).fetchForm("f1", "2").isFailure)

        val submitter = FormSubmitter(service, files)
        // A picked file goes out once it has a url; one still without is left out.
        val photo = File.createTempFile("door", ".txt").apply { writeText("keypad photo"); deleteOnExit() }
        val files = listOf(FormFile("pending.txt", "text/plain", 1), FormFile(photo.name, "text/plain", 12, url = Uri.fromFile(photo).toString()))
        fun answers(name: String) = linkedMapOf(
            "name" to FormValue(FormFieldType.TEXT_FIELD, name),
            "issue" to FormValue(FormFieldType.TEXT_AREA, "The door code fails"),
            "photo" to FormValue(FormFieldType.FILES, files = files),
        )
        val refused = submitter.submit("f1", "c1", "form-without-conversation", answers("")).exceptionOrNull() as HttpException
        assertEquals(400, refused.code())
        val failed = moshi.adapter(FormError2::class.java).fromJson(refused.response()!!.errorBody()!!.string()) as FormSubmissionFailed
        assertEquals("name", (failed.failedValidations.single() as FormFieldSubmissionValidationFailed).fieldId)
        assertTrue(host.submissions.isEmpty())

        // The host answers 303 to a submission it takes, which the submitter counts as done.
        assertTrue(submitter.submit("f1", "c1", "form-without-conversation", answers("Ada")).isSuccess)
        assertEquals(mapOf("name" to "Ada", "issue" to "The door code fails", "photo" to "keypad photo"), host.submissions.single().second)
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
