package io.drasalio.auth

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import backend.IdentityRoutes
import com.google.android.material.textfield.TextInputLayout
import io.drasalio.android.auth.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.newsfeed.R as NR
import io.drasalio.auth.presentation.screen.addspace.AddSpaceIntent
import io.drasalio.auth.presentation.screen.addspace.AddSpaceViewModel
import io.drasalio.auth.presentation.screen.signUp.SignUpFragmentViewModel
import io.drasalio.auth.presentation.screen.signUp.SignUpIntent
import io.drasalio.auth.presentation.screen.singIn.SignInFragment
import io.drasalio.auth.presentation.screen.singIn.SignInFragmentViewModel
import io.drasalio.auth.presentation.screen.spaceSelection.SpaceSelectionFragmentViewModel
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingIntent
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf

/** The sign-in, sign-up, confirmation, password recovery and join jobs of the auth flow, from the welcome screen. */
class SignInJobsTest : IdentityTestBase() {

    @Test
    fun signInWithEmailAndPassword() {
        val userId = account("ada@example.com", "secret-1")
        signIn("ada@example.com", "secret-1")

        // The user lands on the choice of the current space.
        await { start.destinations.last() == R.id.selectSpaceFragment }
        assertEquals(userId, backend.userOfAuthToken(koin<SettingsRepository>().authToken!!))
        assertEquals("ada@example.com", koin<PreferencesRepository>().userEmail)
    }

    @Test
    fun wrongPasswordShowsTheError() {
        account("ada@example.com", "secret-1")
        val viewModel = signIn("ada@example.com", "wrong")

        await { viewModel.state.value.errorDialogMessage != null }
        assertEquals("The e-mail address or the password is wrong.", viewModel.state.value.errorDialogMessage)
        assertEquals(R.id.signInFragment, start.destinations.last())
    }

    @Test
    fun signInAsksForTheTotpCodeWhenItIsEnabled() {
        val secret = "JBSWY3DPEHPK3PXPJBSWY3DPEHPK3PXP"
        account("ada@example.com", "secret-1", totpSecret = secret)
        val viewModel = signIn("ada@example.com", "secret-1")
        await { viewModel.state.value.isTotpDialogShown }

        // The code dialog: the authenticator's code, then send.
        start.type(activity.getString(R.string.label_mfa_code), IdentityRoutes.totpCode(secret), dialog())
        start.click(activity.getString(R.string.button_send), dialog())

        await { start.destinations.last() == R.id.selectSpaceFragment }
        assertNotNull(koin<SettingsRepository>().authToken)
    }

    @Test
    fun signUpRefusesAnEmptyEmailThenGoesThroughTheTermsAndProfileSteps() {
        launch()
        val signUp = go<Fragment>(R.id.toSignUp, R.id.signUpFragment)
        val viewModel = signUp.getViewModel<SignUpFragmentViewModel>()
        viewModel.onIntent(SignUpIntent.OnPasswordChanged("secret-12"))
        viewModel.onIntent(SignUpIntent.OnPasswordConfirmChanged("secret-12"))
        viewModel.onIntent(SignUpIntent.OnSignUpClick)
        await { viewModel.state.value.emailError != null }
        assertEquals(R.id.signUpFragment, start.destinations.last())

        viewModel.onIntent(SignUpIntent.OnEmailChanged("grace@example.com"))
        viewModel.onIntent(SignUpIntent.OnSignUpClick)
        await { start.destinations.last() == R.id.welcomeProgressFragment }
        // The terms are accepted, which leads to the first profile step (a bound layout).
        go<Fragment>(R.id.action_global_terms_and_policies_overview, R.id.termsAndPoliciesOverviewFragment)
        val firstStep = go<Fragment>(R.id.toCreateProfileFirstStep, R.id.createProfileFirstFragment).requireView()
        firstStep.findViewById<TextInputLayout>(R.id.firstNameInputLayout).editText!!.setText("Grace")
        firstStep.findViewById<TextInputLayout>(R.id.lastNameInputLayout).editText!!.setText("Hopper")
        firstStep.findViewById<View>(R.id.btnSignUp).performClick()

        await { backend.store.get("users", "grace@example.com") != null }
        assertEquals("false", user("grace@example.com")["confirmed"].toString())
        val personId = user("grace@example.com")["user_id"].toString().trim('"')
        await { backend.store.get("persons", personId) != null }
        val person = backend.store.get("persons", personId)!!
        assertEquals("\"Hopper\"", person["last_name"].toString())
    }

    @Test
    fun confirmTheRegistrationAndResendTheConfirmation() {
        backend.store.put("users", "grace@example.com", buildJsonObject {
            put("user_id", "u-grace"); put("email", "grace@example.com"); put("password", "secret-12"); put("confirmed", false)
        })
        backend.store.put("confirmations", "111111", buildJsonObject { put("email", "grace@example.com"); put("code", "111111") })
        val viewModel = signIn("grace@example.com", "secret-12")

        // The address is not confirmed yet: the dialog offers to send the confirmation again.
        await { viewModel.state.value.isResendConfirmationDialogShown }
        start.click(activity.getString(R.string.title_resend_confirmation), dialog())
        await { viewModel.state.value.isConfirmationResentDialogShown }
        val code = confirmationCode("grace@example.com")
        assertTrue(code != "111111")

        // The e-mailed link opens the sign-in screen with the code, which confirms the account.
        backend.store.put("my-spaces", "u-grace:s1", mySpace("u-grace", "s1"))
        go<Fragment>(R.id.action_global_signIn, R.id.signInFragment, bundleOf("confirmationCode" to "$code?lang=en"))
        await { start.destinations.last() == R.id.selectSpaceFragment }
        assertEquals("true", user("grace@example.com")["confirmed"].toString())
        assertEquals("u-grace", backend.userOfAuthToken(koin<SettingsRepository>().authToken!!))
    }

    @Test
    fun recoverThePasswordThroughBothSteps() {
        account("ada@example.com", "old-secret")
        val signIn = openSignIn()
        // A link with a wrong code: its error dialog reads the host's reason; Dismiss, then back to sign-in.
        val wrong = go<Fragment>(
            R.id.action_global_password_recovery_second, R.id.passwordRecoverySecondStepFragment,
            bundleOf("email" to "ada@example.com", "passRecoveryCode" to "000000"),
        ).requireView()
        wrong.type("binding_2", "New-secret-1")
        wrong.type("binding_4", "New-secret-1")
        wrong.findViewWithTag<View>("binding_5").performClick()
        await { dialog().withText("The code is wrong or has expired.") != null }
        dialog().withText(activity.getString(io.drasalio.android.core.R.string.button_dismiss))!!.performClick()
        await { start.destinations.last() == R.id.passwordRecoverySecondStepFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        await { start.destinations.last() == R.id.signInFragment }
        start.click(activity.getString(R.string.button_recovery_alt), signIn.requireView())
        // The first step, which stays (the dismissed dialog's result does not close it): the e-mail, then send.
        val first = shownOnce<Fragment>(R.id.passwordRecoveryFirstStepFragment).requireView()
        await { true }
        assertEquals(R.id.passwordRecoveryFirstStepFragment, start.destinations.last())
        first.type("binding_2", "ada@example.com")
        first.findViewWithTag<View>("binding_3").performClick()
        await { backend.store.get("password-resets", "ada@example.com") != null && start.destinations.last() != R.id.passwordRecoveryFirstStepFragment }
        // The "e-mail sent" dialog's Ok takes the user off the first step, back to sign-in.
        val ok = activity.getString(io.drasalio.android.core.R.string.button_ok)
        await { dialog().withText(ok) != null }
        dialog().withText(ok)!!.performClick()
        await { start.destinations.last() == R.id.signInFragment }
        val code = backend.store.get("password-resets", "ada@example.com")!!["code"].toString().trim('"')

        // The e-mailed link opens the second step with the e-mail and the code.
        val second = go<Fragment>(
            R.id.action_global_password_recovery_second, R.id.passwordRecoverySecondStepFragment,
            bundleOf("email" to "ada@example.com", "passRecoveryCode" to "$code?lang=en"),
        ).requireView()
        second.type("binding_2", "New-secret-1")
        second.type("binding_4", "New-secret-1")
        second.findViewWithTag<View>("binding_5").performClick()

        await { start.destinations.last() == R.id.signInFragment }
        assertEquals("\"New-secret-1\"", user("ada@example.com")["password"].toString())
    }

    @Test
    fun joinASpaceWithAnInvitationCodeThenChooseTheCurrentSpace() {
        val userId = signedIn("ada@example.com", "secret-1")
        backend.store.put("invitations", "1234ABCD", buildJsonObject { put("code", "1234ABCD"); put("space_id", "s2") })
        val addSpace = go<Fragment>(io.drasalio.android.navigation.R.id.nav_add_space, R.id.addSpaceFragment, bundleOf("justChecking" to false))
        val viewModel = addSpace.getViewModel<AddSpaceViewModel>()

        // A whole code, as pasted, is submitted at once.
        viewModel.onIntent(AddSpaceIntent.UpdateWholeCode("1234ABCD"))

        // The join leads on to the choice of the current space.
        await { start.destinations.last() == R.id.selectSpaceFragment }
        assertNotNull(backend.store.get("my-spaces", "$userId:s2"))
        assertEquals("s2", backend.sessionOf(koin<SettingsRepository>().sessionToken!!)?.gatewayId)
        // The user takes the first space again.
        val choose = shown().getViewModel<SpaceSelectionFragmentViewModel>()
        choose.onIntent(SpaceSwitchingIntent.OnSpaceClick(
            SpaceViewItem("s1", userId, "Space s1", null, null, null, null, null, "p1", "Portfolio", "s1", null, emptyList())
        ))
        await { koin<SettingsRepository>().currentSpaceId == "s1" && backend.sessionOf(koin<SettingsRepository>().sessionToken!!)?.gatewayId == "s1" }
    }

    @Test
    fun aSpaceWhoseSessionFeedbackNeverComesShowsAnErrorAndStaysOnTheChoice() {
        account("ada@example.com", "secret-1")
        signIn("ada@example.com", "secret-1")
        val choose = shownOnce<Fragment>(R.id.selectSpaceFragment).getViewModel<SpaceSelectionFragmentViewModel>()
        // The backend takes the session command but never writes its feedback.
        backend.delays["GET /api/v1/event-feedback/"] = 1_000
        start.click("Space s1")
        await {
            backend.store.all("feedback").filter { it["event_name"]?.jsonPrimitive?.content == "SessionTokenCreated" }
                .onEach { backend.store.remove("feedback", it["id"]!!.jsonPrimitive.content) }.isNotEmpty()
        }
        backend.delays.clear()

        // The user waits: the spinner ends with the error, on the choice of the space.
        await { choose.state.let { it.error != null && !it.isLoading } }
        assertEquals(R.id.selectSpaceFragment, start.destinations.last())
    }

    @Test
    fun aSpaceWhoseSessionTokenNeverComesShowsAnErrorAndStaysOnTheChoice() {
        account("ada@example.com", "secret-1")
        signIn("ada@example.com", "secret-1")
        val choose = shownOnce<Fragment>(R.id.selectSpaceFragment).getViewModel<SpaceSelectionFragmentViewModel>()
        // The backend takes the session command but its process never gives the token.
        val read = "GET /api/v1/authentication/session/"
        backend.delays[read] = 1_000
        start.click("Space s1")
        await { backend.requests.any { it.startsWith(read) } }
        backend.store.remove("session-processes", backend.requests.first { it.startsWith(read) }.removePrefix(read).substringBefore("/"))
        backend.delays.clear()

        // The user waits: the spinner ends with the error, on the choice of the space.
        await { choose.state.let { it.error != null && !it.isLoading } }
        assertEquals(R.id.selectSpaceFragment, start.destinations.last())
    }

    @Test
    fun okOnTheSpaceIconQuestionSavesTheIconAndShowsTheFeedInTheSameActivity() {
        val userId = account("ada@example.com", "secret-1")
        backend.store.put("persons", userId, buildJsonObject { put("id", "p-ada"); put("user_id", userId); put("first_name", "Ada"); put("last_name", "Lovelace") })
        // The user answered the feed's notification prompt on an earlier start.
        koin<PreferencesRepository>().hasShownNotificationPermission = true
        // Space s1 has its own app icon (arc).
        start.seedSpace("s1", userId)
        backend.store.merge("spaces", "s1", buildJsonObject {
            putJsonObject("custom_branding") { put("id", "b1"); put("brand_name", "arc"); put("brand_icon", "arc") }
        })
        signIn("ada@example.com", "secret-1")
        shownOnce<Fragment>(R.id.selectSpaceFragment)
        start.click("Space s1")

        // The question of the space's icon: Ok.
        val ok = activity.getString(CoreR.string.button_ok)
        await { dialog().withText(ok) != null }
        dialog().withText(ok)!!.performClick()

        await { start.destinations.last() == NR.id.newsFeedFragment }
        assertFalse(activity.isFinishing)
        assertSame(activity, start.controller.get())
        assertNull(shadowOf(activity).nextStartedActivity)
        // The save runs as its own intent beside the move on: it lands.
        await { koin<PreferencesRepository>().let { it.customIconName == "arc" && it.themeId == CoreR.style.arcTheme } }
    }

    // -- helpers

    /** Launches the program and takes the welcome screen's sign-in button. */
    private fun openSignIn(): SignInFragment {
        launch()
        start.click(activity.getString(R.string.button_sign_in))
        return shownOnce(R.id.signInFragment)
    }

    /** Opens the sign-in screen, types [email] and [password] and takes its sign-in button. */
    private fun signIn(email: String, password: String): SignInFragmentViewModel {
        val screen = openSignIn()
        start.type(activity.getString(R.string.title_email_hint), email, screen.requireView())
        start.type(activity.getString(R.string.title_password_hint), password, screen.requireView())
        start.click(activity.getString(R.string.button_sign_in), screen.requireView())
        return screen.viewModel
    }

    /** The view under this one that shows [text]. */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> children.firstNotNullOfOrNull { it.withText(text) }
        else -> null
    }

    private fun View.type(tag: String, text: String) {
        findViewWithTag<TextView>(tag).text = text
    }

    private fun confirmationCode(email: String) =
        backend.store.all("confirmations").single { it["email"].toString().trim('"') == email }["code"].toString().trim('"')
}
