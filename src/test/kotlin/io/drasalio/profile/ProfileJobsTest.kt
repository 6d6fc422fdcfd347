package io.drasalio.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import backend.IdentityRoutes
import com.canhub.cropper.CropImage
import io.drasalio.android.auth.R as AuthR
import io.drasalio.android.profile.R
import io.drasalio.auth.IdentityTestBase
import io.drasalio.auth.presentation.screen.singIn.SignInFragment
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.navigation.NavigationFlow
import io.drasalio.profile.presentation.edit.EditProfileIntent
import io.drasalio.profile.presentation.edit.EditProfileViewModel
import io.drasalio.profile.presentation.mfa.MFAIntent
import io.drasalio.profile.presentation.mfa.MFAViewModel
import io.drasalio.profile.presentation.passwordChange.ChangePasswordIntent
import io.drasalio.profile.presentation.passwordChange.ChangePasswordViewModel
import io.drasalio.profile.presentation.profile.ProfileViewModel
import io.drasalio.profile.presentation.settings.SettingsIntent
import io.drasalio.profile.presentation.settings.SettingsViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The profile, two-factor, password, settings and log-out jobs of a signed-in user, from the newsfeed they land on. */
class ProfileJobsTest : IdentityTestBase() {

    @Test
    fun enableAndDisableTotp() {
        signedIn("ada@example.com", "secret-1")
        settings()
        val viewModel = go<Fragment>(R.id.action_settings_to_mfa, R.id.mfaFragment).getViewModel<MFAViewModel>()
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
        backend.store.merge("users", "ada@example.com", buildJsonObject { put("recovery_code", JsonPrimitive("1234567890")) })
        launch()
        start.click(activity.getString(AuthR.string.button_sign_in))
        val signIn = shownOnce<SignInFragment>(R.id.signInFragment)
        start.type(activity.getString(AuthR.string.title_email_hint), "ada@example.com", signIn.requireView())
        start.type(activity.getString(R.string.title_password_hint), "secret-1", signIn.requireView())
        start.click(activity.getString(AuthR.string.button_sign_in), signIn.requireView())
        await { signIn.viewModel.state.value.isTotpDialogShown }

        // The code dialog's other page takes the recovery code.
        start.click(activity.getString(R.string.button_mfa_recovery), dialog())
        start.type(activity.getString(R.string.label_recovery_code), "1234567890", dialog())
        start.click(activity.getString(AuthR.string.button_recovery), dialog())

        await { start.destinations.last() == AuthR.id.selectSpaceFragment }
        assertNull(str(user("ada@example.com")["totp_secret"]))
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp") // the whole form, down to its save button, on one screen
    fun viewYourProfileThenEditTheNamePhoneAvatarAndVisibility() {
        val userId = signedIn("ada@example.com", "secret-1", PEOPLE_UPLOADS)
        val profile = open<Fragment>(NavigationFlow.ProfileFlow(), R.id.profileFragment)
        await { profile.getViewModel<ProfileViewModel>().state.value.let { it.name == "Ada Lovelace" && !it.isLoading } }

        start.click(activity.getString(R.string.title_edit_profile), profile.requireView())
        val edit = shownOnce<Fragment>(R.id.editProfileFragment)
        val viewModel = edit.getViewModel<EditProfileViewModel>()
        await { viewModel.state.value.name == "Ada" && !viewModel.state.value.isLoading }
        viewModel.onIntent(EditProfileIntent.NameChanged("Augusta"))
        viewModel.onIntent(EditProfileIntent.PhoneChanged("12"))
        // A new avatar: Ada has none, so the avatar button shows its text; it opens the picker, whose camera item opens the cropper.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        start.click(activity.getString(R.string.title_edit_profile), edit.requireView())
        start.click("Fénykép készítése", dialog())
        await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // The cropper hands back the cropped picture.
        val picture = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "avatar.png")
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val cropped = Uri.fromFile(picture)
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
            Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", CropImage.ActivityResult(cropped, cropped, null, floatArrayOf(), Rect(), 0, Rect(), 1)))
        await { viewModel.state.value.pictureFileUri != null }
        // Profile visibility: the profile is no longer shown in the people section.
        viewModel.onIntent(EditProfileIntent.DisplayInPeopleSectionChanged(false))
        val save = activity.getString(R.string.button_change)
        val phone = activity.getString(AuthR.string.label_your_phone)
        // The phone is refused; corrected, the save goes through, with the picture uploaded once.
        start.click(save, edit.requireView())
        await { viewModel.state.value.showPhoneError != null && !viewModel.state.value.isLoading }
        start.type(phone, "+420 777 123 456", edit.requireView())
        start.click(save, edit.requireView())

        await { str(backend.store.get("persons", userId)!!["first_name"]) == "Augusta" }
        await { str(backend.store.get("persons", userId)!!["is_public"]) == "false" }
        await { str(backend.store.get("persons", userId)!!["avatar_id"]) != null }
        assertEquals(1, backend.requests.count { it.startsWith("PUT /upload/") })
        assertEquals("+420 777 123 456", str(backend.store.get("persons", userId)!!["phone_number"]))
        // The space does not require a phone: a blank one saves.
        await { !viewModel.state.value.isLoading }
        start.type(phone, "", edit.requireView())
        start.click(save, edit.requireView())
        await { str(backend.store.get("persons", userId)!!["phone_number"]) == "" }

        // Back on the profile, the avatar is the uploaded picture.
        val upload = backend.store.get("uploads", str(backend.store.get("persons", userId)!!["avatar_id"])!!)!!
        activity.onBackPressedDispatcher.onBackPressed()
        await { start.destinations.last() == R.id.profileFragment }
        await { shown().getViewModel<ProfileViewModel>().state.value.avatarUrl == str(upload["public_url"]) }
    }

    @Test
    fun changeYourPassword() {
        signedIn("ada@example.com", "secret-1")
        settings()
        val viewModel = go<Fragment>(R.id.action_fragmentSettings_to_fragmentChangePassword, R.id.changePasswordFragment)
            .getViewModel<ChangePasswordViewModel>()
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
        val viewModel = settings()
        await { viewModel.state.allEnvs.isNotEmpty() && viewModel.state.imprintUrl.isNotEmpty() }
        assertEquals(backend.baseUrl, viewModel.state.envUrl)
        // Security, then "Your data": its dialog shows the address to write to.
        start.click(activity.getString(R.string.label_settings_security))
        start.click(activity.getString(R.string.label_your_data))
        await { texts(dialog()).any { activity.getString(R.string.gdpr_email) in it } }

        val production = viewModel.state.allEnvs.first().second
        viewModel.onIntent(SettingsIntent.EnvChosen(production))

        await { koin<PreferencesRepository>().baseCustomApiUrl == production }
    }

    @Test
    fun logOut() {
        signedIn("ada@example.com", "secret-1")
        val viewModel = settings()
        await { activity.getString(R.string.title_settings).uppercase() in start.topBar() }

        viewModel.onIntent(SettingsIntent.Logout)

        await { viewModel.state.logoutDone || viewModel.state.error != null }
        assertNull(viewModel.state.error)
        await { start.destinations.last() == io.drasalio.android.auth.R.id.welcomeFragment }
        // The welcome screen sets nothing in the top bar: neither the settings' title nor its back arrow stays.
        await { start.topBar().isEmpty() }
        assertNull(koin<SettingsRepository>().authToken)
    }

    private companion object {
        /** The permission to upload the pictures of people (the avatar). */
        const val PEOPLE_UPLOADS = "26974a73-4f22-4396-9c4a-7771b055e27b"
    }

    /** The settings screen, as the profile's settings button opens it. */
    private fun settings(): SettingsViewModel =
        open<Fragment>(NavigationFlow.SettingsFlow(), R.id.settingsFragment).getViewModel<SettingsViewModel>()

    private fun typeCode(viewModel: MFAViewModel, code: String) {
        viewModel.onIntent(MFAIntent.UpdateVerificationCode(code))
        await { viewModel.state.verificationCode == code }
    }

    /** The texts that the Compose views under [view] show. */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun str(element: JsonElement?) = (element as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content
}
