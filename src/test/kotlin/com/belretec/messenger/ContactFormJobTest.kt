package com.belretec.messenger

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.belretec.messenger.R as MessengerR
import com.belretec.messenger.chat.ContactUsFormFragment
import com.belretec.messenger.chat.FrontpageFragment
import com.belretec.messenger.chat.MessengerKoinModule
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import androidx.lifecycle.ViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.drasalio.android.core.R
import io.drasalio.core.domain.useCase.messenger.dixa.ShowDixaLauncherUseCase
import io.drasalio.core.presentation.main.DixaViewModel
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.drasalio3.ProgramStart.Companion.koin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messenger.MessengerHost
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Fill in and submit the organization's contact form (the messenger in form-only mode): the front page's "contact us"
 * opens the form screen, which loads the form from the forms host; sent once with its required field empty, then filled
 * while the host fails (it says it could not be sent), then once the host is back.
 */
@RunWith(RobolectricTestRunner::class)
class ContactFormJobTest {
    @get:Rule val uncaught = NoUncaughtExceptions()
    private lateinit var start: ProgramStart
    private val host = MessengerHost().apply {
        settings.getJSONObject("general").put("widgetMode", JSONObject().put("type", "form-without-conversation-widget-mode")
            .put("friendlyOrganizationId", "org1").put("friendlyEndpointId", "desk"))
            // its greeting title only in Danish, which the user's language is not
            .put("title", JSONObject().put("da", "Hej"))
        addForm(MessengerHost.Form("f1", "3", JSONArray("""[
            {"type": "textfield", "fieldId": "name", "label": "Name", "validations": [{"type": "required"}]},
            {"type": "textarea", "fieldId": "issue", "label": "What happened?", "validations": []}]"""), "org1", "desk"))
    }

    @Before
    fun setUp() {
        MessengerKoinModule.module.single<OkHttpClient> { host.client }
        start = ProgramStart()
        FirebaseRemoteConfig.setTemplate(mapOf("min_app_version" to "0", "dixa_available_space_ids" to "s0;s1"))
    }

    @After
    fun tearDown() {
        start.stop()
        host.close()
    }

    @Test
    fun theContactFormIsSentOnceItsRequiredFieldIsFilled() {
        // The messenger opens from MainActivity's launcher, as OpenMessengerJobTest shows.
        start.signIn()
        val activity = start.launch()
        val store = activity.viewModelStore
        val launcher = store.keys().map { store[it] as ViewModel }.filterIsInstance<DixaViewModel>().single()
        CoroutineScope(Dispatchers.Main).launch { koin<ShowDixaLauncherUseCase>()() }
        start.await { launcher.state.isVisible }
        start.click(null, activity.findViewById(R.id.dixaLauncherButton))
        start.await { shadowOf(activity).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(DixaMessengerHomeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        fun screens() = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        // The front page, loaded in the form-only mode, offers "contact us" in place of a conversation.
        start.await { screens().filterIsInstance<FrontpageFragment>().singleOrNull()?.view?.findViewById<View>(MessengerR.id.buttonContactUs)?.isShown == true }
        val contactUs = screens().filterIsInstance<FrontpageFragment>().single().requireView().findViewById<TextView>(MessengerR.id.buttonContactUs)
        assertEquals("Contact us", contactUs.text.toString())
        // With no greeting title in the user's language, the front page greets with its own.
        assertEquals("Hello", screens().filterIsInstance<FrontpageFragment>().single().requireView().findViewById<TextView>(MessengerR.id.textViewTitle).text.toString())
        tap(contactUs)
        start.await { screens().any { it is ContactUsFormFragment && it.view != null } }
        val form = screens().filterIsInstance<ContactUsFormFragment>().single()
        start.await { form.binding.formRoot.visibility == View.VISIBLE }
        assertEquals("Send", form.binding.includeForm.submitButton.text.toString())
        val inputs = form.binding.includeForm.formInputs
        fun edits() = views(inputs).filterIsInstance<EditText>()
        fun shown(text: String) = views(inputs).any { it is TextView && it !is EditText && it.isShown && it.text.toString() == text }

        edits()[1].setText("The door code fails")
        tap(form.binding.includeForm.submitButton)
        start.await { shown("This field is required") }
        assertTrue(host.submissions.isEmpty())

        edits()[0].setText("Ada")
        // A failing host (its gateway's error page): the form says it could not be sent, and is sent once the host is back.
        host.formsDown = true
        tap(form.binding.includeForm.submitButton)
        start.await { views(form.requireView()).any { it is TextView && it.isShown && it.text.toString() == "The form could not be sent" } }
        host.formsDown = false
        tap(form.binding.includeForm.submitButton)
        start.await { host.submissions.isNotEmpty() }
        assertEquals(mapOf("name" to "Ada", "issue" to "The door code fails"), host.submissions.single().second)
        start.await { form.binding.secondaryCloseBar.root.visibility == View.VISIBLE }
        // The sent form says so and offers to close.
        assertEquals(listOf("Message received", "We will review your message and get back to you", "Close"),
            views(form.binding.secondaryCloseBar.root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() })
        // The form is left by its toolbar's back arrow, back to the front page.
        tap(views(form.requireView()).single { it is ImageView && it.isShown && it.width > 0 && it.height > 0 && it.drawable?.let { d -> shadowOf(d).createdFromResId } == MessengerR.drawable.ic_dixa_arrow_back })
        start.await { screens().none { it is ContactUsFormFragment } && screens().filterIsInstance<FrontpageFragment>().singleOrNull()?.view?.findViewById<View>(MessengerR.id.buttonContactUs)?.isShown == true }
    }

    /** The messenger's buttons take no tap within 200 ms (wall time) of the last one; a user takes longer. */
    private fun tap(view: View) {
        Thread.sleep(250)
        view.performClick()
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
