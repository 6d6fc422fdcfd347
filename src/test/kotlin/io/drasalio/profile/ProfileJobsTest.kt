package io.drasalio.profile

import backend.IdentityRoutes
import io.drasalio.auth.IdentityTestBase
import io.drasalio.auth.presentation.screen.singIn.SignInEvent
import io.drasalio.auth.presentation.screen.singIn.SignInFragmentViewModel
import io.drasalio.auth.presentation.screen.singIn.SignInIntent
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.profile.presentation.edit.EditProfileIntent
import io.drasalio.profile.presentation.edit.EditProfileViewModel
import io.drasalio.profile.presentation.mfa.MFAIntent
import io.drasalio.profile.presentation.mfa.MFAViewModel
import io.drasalio.profile.presentation.passwordChange.ChangePasswordIntent
import io.drasalio.profile.presentation.passwordChange.ChangePasswordViewModel
import io.drasalio.profile.presentation.profile.ProfileIntent
import io.drasalio.profile.presentation.profile.ProfileViewModel
import io.drasalio.profile.presentation.settings.SettingsIntent
import io.drasalio.profile.presentation.settings.SettingsViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The profile, two-factor, password, settings and log-out jobs of a signed-in user. */
class ProfileJobsTest : IdentityTestBase() {

    @Test
    fun enableAndDisableTotp() {
        signedIn("ada@example.com", "secret-1")
        val viewModel = koin<MFAViewModel>()
        viewModel.onIntent(MFAIntent.Appeared)
        await { viewModel.state.mfaSecret != null }
        val secret = viewModel.state.mfaSecret!!.secret

        // Each intent runs in its own coroutine: the code is typed before it is sent, as on the screen.
        typeCode(viewModel, IdentityRoutes.totpCode(secret))
        viewModel.onIntent(MFAIntent.ValidateCode)
        await { viewModel.state.recoveryCode != null }
        assertEquals(secret, str(user("ada@example.com")["totp_secret"]))

        typeCode(viewModel, IdentityRoutes.totpCode(secret))
        viewModel.onIntent(MFAIntent.DisableTotp)
        await { str(user("ada@example.com")["totp_secret"]) == null && !viewModel.state.loading }
    }

    @Test
    fun recoverTheAccountWithARecoveryCode() {
        account("ada@example.com", "secret-1", totpSecret = "JBSWY3DPEHPK3PXP")
        backend.store.merge("users", "ada@example.com", kotlinx.serialization.json.buildJsonObject {
            put("recovery_code", kotlinx.serialization.json.JsonPrimitive("1234567890"))
        })
        val viewModel = koin<SignInFragmentViewModel>()
        val events = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }
        viewModel.onIntent(SignInIntent.OnEmailAddressChanged("ada@example.com"))
        viewModel.onIntent(SignInIntent.OnPasswordChanged("secret-1"))
        viewModel.onIntent(SignInIntent.OnSignInClick)
        await { viewModel.state.value.isTotpDialogShown }

        viewModel.onIntent(SignInIntent.OnApplyRecovery("1234567890"))

        await { events.any { it is SignInEvent.NavigateToSpaceSelection } }
        assertNull(str(user("ada@example.com")["totp_secret"]))
    }

    @Test
    fun viewYourProfile() {
        signedIn("ada@example.com", "secret-1")
        val viewModel = koin<ProfileViewModel>()

        viewModel.onIntent(ProfileIntent.OnAppeared)

        await { viewModel.state.value.name == "Ada Lovelace" }
    }

    @Test
    fun editTheNameAndPhone() {
        val userId = signedIn("ada@example.com", "secret-1")
        val viewModel = koin<EditProfileViewModel>()
        viewModel.onIntent(EditProfileIntent.OnAppeared)
        await { viewModel.state.value.name == "Ada" && !viewModel.state.value.isLoading }

        viewModel.onIntent(EditProfileIntent.NameChanged("Augusta"))
        viewModel.onIntent(EditProfileIntent.PhoneChanged("+420 777 123 456"))
        viewModel.onIntent(EditProfileIntent.OnSaveButtonTapped)

        await { str(backend.store.get("persons", userId)!!["first_name"]) == "Augusta" }
    }

    @Test
    fun changeYourPassword() {
        signedIn("ada@example.com", "secret-1")
        val viewModel = koin<ChangePasswordViewModel>()
        viewModel.onIntent(ChangePasswordIntent.OldPasswordChanged("secret-1"))
        viewModel.onIntent(ChangePasswordIntent.NewPasswordChanged("Secret-22x"))
        viewModel.onIntent(ChangePasswordIntent.ConfirmPasswordChanged("Secret-22x"))

        viewModel.onIntent(ChangePasswordIntent.OnChangePressed)

        await { viewModel.state.value.isShowingChangeSuccessfulDialog }
        assertEquals("Secret-22x", str(user("ada@example.com")["password"]))
    }

    @Test
    fun settingsShowTheLegalPagesAndSwitchTheEnvironment() {
        signedIn("ada@example.com", "secret-1")
        val viewModel = koin<SettingsViewModel>()
        viewModel.onIntent(SettingsIntent.Appeared)
        await { viewModel.state.allEnvs.isNotEmpty() }
        assertEquals(backend.baseUrl, viewModel.state.envUrl)

        val production = viewModel.state.allEnvs.first().second
        viewModel.onIntent(SettingsIntent.EnvChosen(production))

        await { koin<PreferencesRepository>().baseCustomApiUrl == production }
    }

    @Test
    fun logOut() {
        signedIn("ada@example.com", "secret-1")
        val viewModel = koin<SettingsViewModel>()

        viewModel.onIntent(SettingsIntent.Logout)

        await { viewModel.state.logoutDone }
        assertNull(koin<SettingsRepository>().authToken)
    }

    private fun typeCode(viewModel: MFAViewModel, code: String) {
        viewModel.onIntent(MFAIntent.UpdateVerificationCode(code))
        await { viewModel.state.verificationCode == code }
    }

    private fun str(element: kotlinx.serialization.json.JsonElement?) =
        (element as? kotlinx.serialization.json.JsonPrimitive)?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.content
}
