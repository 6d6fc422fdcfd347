package io.drasalio.auth

import backend.IdentityRoutes
import io.drasalio.auth.domain.useCase.passwordRecovery.RequestPasswordResetUseCase
import io.drasalio.auth.domain.useCase.passwordRecovery.ResetPasswordUseCase
import io.drasalio.auth.domain.useCase.signUp.SignUpEmailPasswordUseCase
import io.drasalio.auth.data.model.gson.EmailPasswordSignUp
import io.drasalio.auth.presentation.screen.addspace.AddSpaceIntent
import io.drasalio.auth.presentation.screen.addspace.AddSpaceViewModel
import io.drasalio.auth.presentation.screen.signUp.SignUpEvent
import io.drasalio.auth.presentation.screen.signUp.SignUpFragmentViewModel
import io.drasalio.auth.presentation.screen.signUp.SignUpIntent
import io.drasalio.auth.presentation.screen.singIn.SignInEvent
import io.drasalio.auth.presentation.screen.singIn.SignInFragmentViewModel
import io.drasalio.auth.presentation.screen.singIn.SignInIntent
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** The sign-in, sign-up, confirmation, password recovery and join jobs of the auth flow. */
class SignInJobsTest : IdentityTestBase() {

    @Test
    fun signInWithEmailAndPassword() {
        val userId = account("ada@example.com", "secret-1")
        val (viewModel, events) = signIn("ada@example.com", "secret-1")

        await { events.any { it is SignInEvent.NavigateToSpaceSelection } }
        assertEquals(userId, backend.userOfAuthToken(koin<SettingsRepository>().authToken!!))
        assertEquals("ada@example.com", koin<PreferencesRepository>().userEmail)
        assertNull(viewModel.state.value.errorDialogMessage)
    }

    @Test
    fun wrongPasswordShowsTheError() {
        account("ada@example.com", "secret-1")
        val (viewModel, events) = signIn("ada@example.com", "wrong")

        await { viewModel.state.value.errorDialogMessage != null }
        assertEquals("The e-mail address or the password is wrong.", viewModel.state.value.errorDialogMessage)
        assertTrue(events.none { it is SignInEvent.NavigateToSpaceSelection })
    }

    @Test
    fun signInAsksForTheTotpCodeWhenItIsEnabled() {
        val secret = "JBSWY3DPEHPK3PXPJBSWY3DPEHPK3PXP"
        account("ada@example.com", "secret-1", totpSecret = secret)
        val (viewModel, events) = signIn("ada@example.com", "secret-1")
        await { viewModel.state.value.isTotpDialogShown }

        viewModel.onIntent(SignInIntent.OnRetryWithTotpCode(IdentityRoutes.totpCode(secret)))

        await { events.any { it is SignInEvent.NavigateToSpaceSelection } }
        assertNotNull(koin<SettingsRepository>().authToken)
    }

    @Test
    fun signUpWithEmailRefusesAnEmptyFieldThenRegisters() {
        val viewModel = koin<SignUpFragmentViewModel>()
        val events = collect(viewModel.events)
        viewModel.onIntent(SignUpIntent.OnPasswordChanged("secret-12"))
        viewModel.onIntent(SignUpIntent.OnPasswordConfirmChanged("secret-12"))
        viewModel.onIntent(SignUpIntent.OnSignUpClick)
        await { viewModel.state.value.emailError != null }
        assertTrue(events.none { it is SignUpEvent.NavigateToWelcome })

        viewModel.onIntent(SignUpIntent.OnEmailChanged("grace@example.com"))
        viewModel.onIntent(SignUpIntent.OnSignUpClick)
        await { events.any { it is SignUpEvent.NavigateToWelcome } }
        // The profile steps then create the account with the draft's e-mail and password.
        val result = runBlocking { koin<SignUpEmailPasswordUseCase>().invoke(signUp("grace@example.com", "secret-12")) }

        assertEquals(Result.Success(false), result)
        assertEquals("false", user("grace@example.com")["confirmed"].toString())
        assertEquals("Grace", backend.store.get("persons", user("grace@example.com")["user_id"]!!.toString().trim('"'))!!["first_name"].toString().trim('"'))
    }

    @Test
    fun confirmTheRegistrationAndResendTheConfirmation() {
        runBlocking { koin<SignUpEmailPasswordUseCase>().invoke(signUp("grace@example.com", "secret-12")) }
        val firstCode = confirmationCode("grace@example.com")
        val viewModel = koin<SignInFragmentViewModel>()
        val events = collect(viewModel.events)
        viewModel.onIntent(SignInIntent.OnEmailAddressChanged("grace@example.com"))

        viewModel.onIntent(SignInIntent.OnResendConfirmation)
        await { viewModel.state.value.isConfirmationResentDialogShown }
        val code = confirmationCode("grace@example.com")
        assertTrue(code != firstCode)

        val userId = user("grace@example.com")["user_id"].toString().trim('"')
        backend.store.put("my-spaces", "$userId:s1", mySpace(userId, "s1"))
        viewModel.onIntent(SignInIntent.OnConfirmRegistration(code))
        await { events.any { it is SignInEvent.NavigateToSpaceSelection } }
        assertEquals("true", user("grace@example.com")["confirmed"].toString())
        assertEquals(userId, backend.userOfAuthToken(koin<SettingsRepository>().authToken!!))
    }

    @Test
    fun recoverThePassword() {
        account("ada@example.com", "old-secret")

        val requested = runBlocking { koin<RequestPasswordResetUseCase>().invoke(RequestPasswordResetUseCase.Params("ada@example.com")) }
        val code = backend.store.get("password-resets", "ada@example.com")!!["code"].toString().trim('"')
        val reset = runBlocking { koin<ResetPasswordUseCase>().invoke(ResetPasswordUseCase.Params("new-secret-1", code, "ada@example.com")) }

        assertEquals(Result.Success(Unit), requested)
        assertEquals(Result.Success(Unit), reset)
        val (_, events) = signIn("ada@example.com", "new-secret-1")
        await { events.any { it is SignInEvent.NavigateToSpaceSelection } }
    }

    @Test
    fun joinASpaceWithAnInvitationCode() {
        val userId = signedIn("ada@example.com", "secret-1")
        backend.store.put("invitations", "1234ABCD", buildJsonObject { put("code", "1234ABCD"); put("space_id", "s2") })
        val viewModel = koin<AddSpaceViewModel> { parametersOf(false) }

        // A whole code, as pasted, is submitted at once.
        viewModel.onIntent(AddSpaceIntent.UpdateWholeCode("1234ABCD"))

        await { viewModel.state.submitSucceed }
        val session = backend.sessionOf(koin<SettingsRepository>().sessionToken!!)
        assertEquals(userId, session?.userId)
        assertEquals("s2", session?.gatewayId)
        assertNotNull(backend.store.get("my-spaces", "$userId:s2"))
    }

    // -- helpers

    private fun signIn(email: String, password: String): Pair<SignInFragmentViewModel, MutableList<Any>> {
        val viewModel = koin<SignInFragmentViewModel>()
        val events = collect(viewModel.events)
        viewModel.onIntent(SignInIntent.OnEmailAddressChanged(email))
        viewModel.onIntent(SignInIntent.OnPasswordChanged(password))
        viewModel.onIntent(SignInIntent.OnSignInClick)
        return viewModel to events
    }

    private fun signUp(email: String, password: String) = SignUpEmailPasswordUseCase.Params(
        EmailPasswordSignUp(email, password, "Grace", "Hopper", "en", "drasalio"),
        timeZone = "Europe/Prague", about = "", phone = "", displayInPeopleSection = true,
    )

    private fun confirmationCode(email: String) =
        backend.store.all("confirmations").single { it["email"].toString().trim('"') == email }["code"].toString().trim('"')

    private fun collect(flow: Flow<Any>): MutableList<Any> {
        val events = java.util.Collections.synchronizedList(mutableListOf<Any>())
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { events += it } }
        return events
    }
}
