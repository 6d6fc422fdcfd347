/*
 * Collects an email, a password and its confirmation to create an account, pre-filling email and
 * password from fragment arguments. register() checks the fields in a fixed order and stops at the
 * first failure, putting the error and focus on that field. When all checks pass, it hides the
 * keyboard, shows progress and sends a LoginRequest to signup. The AuthResponse goes to
 * DrasalioApi.processAuthResponse, whose callback either reports a failure or tracks the
 * registration, sets RESULT_OK and finishes the activity. The click handler is wired in onResume,
 * and the title setup casts the host to AppCompatActivity.
 */
package io.drasalio.app.controller.login.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.requests.LoginRequest
import io.drasalio.app.model.responses.AuthResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.LocaleManager
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.fadeIn
import io.drasalio.app.model.utilities.fadeOut
import io.drasalio.drasalio2.R
import java.util.regex.Matcher
import java.util.regex.Pattern

class RegistrationFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the platform slide_left transition when the fragment enters as a shared-element
        // target; requireContext is usable here because onCreate runs while the fragment is
        // attached.
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.slide_left)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.title_registration)

        // A null or blank argument leaves the field untouched. Disabling hint animation places the
        // floating label at once instead of animating it as the text is set.
        this.arguments?.getString("email").let {
            if (it?.isNotBlank() == true) {
                requireView().findViewById<TextInputLayout>(R.id.layout_email).isHintAnimationEnabled = false
                requireView().findViewById<TextInputEditText>(R.id.input_email).setText(it)
            }
        }
        // The password argument follows the same rule, but it fills only input_password and not
        // input_password_repeat, so the confirmation must still be typed.
        this.arguments?.getString("password").let {
            if (it?.isNotBlank() == true) {
                requireView().findViewById<TextInputLayout>(R.id.layout_password).isHintAnimationEnabled = false
                requireView().findViewById<TextInputEditText>(R.id.input_password).setText(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume, so the listener is bound again after every pause and resume.
        requireView().findViewById<View>(R.id.button_primary).clickWithDebounce { register() }
    }

    private fun register() {
        val emailStr = requireView().findViewById<TextInputEditText>(R.id.input_email).text.toString()
        val passwordStr = requireView().findViewById<TextInputEditText>(R.id.input_password).text.toString()
        val passwordConfirmationStr = requireView().findViewById<TextInputEditText>(R.id.input_password_repeat).text.toString()

        // All three errors are cleared first, so a stale message from an earlier attempt never
        // stays on a field that now passes.
        requireView().findViewById<TextInputEditText>(R.id.input_email).error = null
        requireView().findViewById<TextInputEditText>(R.id.input_password).error = null
        requireView().findViewById<TextInputEditText>(R.id.input_password_repeat).error = null

        if (emailStr.isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.input_email).error = getString(R.string.error_email_empty)
            requireView().findViewById<TextInputEditText>(R.id.input_email).requestFocus()
            return
        }

        if (!emailStr.contains("@")) {
            requireView().findViewById<TextInputEditText>(R.id.input_email).error = getString(R.string.error_email_incorrect)
            requireView().findViewById<TextInputEditText>(R.id.input_email).requestFocus()
            return
        }

        if (passwordStr.isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.input_password).error = getString(R.string.error_password_empty)
            requireView().findViewById<TextInputEditText>(R.id.input_password).requestFocus()
            return
        }

        // Strength is checked before the confirmation, so a weak password is reported even if the
        // two entries also differ.
        if (!isPasswordStrong(passwordStr)) {
            requireView().findViewById<TextInputEditText>(R.id.input_password).error = getString(R.string.error_password_weak)
            requireView().findViewById<TextInputEditText>(R.id.input_password).requestFocus()
            return
        }

        // Exact, case-sensitive comparison: "Passw0rd" and "passw0rd" count as a mismatch.
        if (passwordStr != passwordConfirmationStr) {
            requireView().findViewById<TextInputEditText>(R.id.input_password_repeat).error = getString(R.string.error_password_mismatch)
            requireView().findViewById<TextInputEditText>(R.id.input_password_repeat).requestFocus()
            return
        }

        hideKeyboard()
        showProgress(true)

        // The request carries the app's current language code from LocaleManager along with the
        // credentials.
        val request = LoginRequest(emailStr, passwordStr, LocaleManager.appLocale.language)
        process(DrasalioApi.service.signup(request), AuthResponse::class.java) { response, error ->
            showProgress(false)
            // No response is treated as failure, and whatever error came back is passed to the
            // generic alert.
            if (response == null) {
                Utilities.displayAlert(requireContext(), error)
                return@process
            }
            // A failure while applying the auth response is recorded to Crashlytics, and the user
            // sees only the generic server-error message, not the exception.
            DrasalioApi.processAuthResponse(response) processResponse@{ error ->
                error?.let {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    Utilities.displayAlert(requireContext(), null, R.string.error_server_error)
                    return@processResponse
                }

                Analytics.track(AnalyticsEvent.REGISTERED)

                // The result is set before finish so the calling activity receives RESULT_OK.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    // 8 to 64 characters with at least one lowercase letter, one uppercase letter and one digit
    private fun isPasswordStrong(passwordStr: String): Boolean {
        // The three lookaheads need a lowercase letter, a digit and an uppercase letter anywhere,
        // and matches() makes .{8,64} span the whole string. For example, "Passw0rd" passes with
        // exactly 8 characters, "password1" fails for lack of an uppercase letter, and a
        // 65-character string fails on length. The pattern is compiled again on each call.
        val pattern: Pattern = Pattern.compile("((?=.*[a-z])(?=.*\\d)(?=.*[A-Z]).{8,64})")
        val matcher: Matcher = pattern.matcher(passwordStr)
        return matcher.matches()
    }

    private fun hideKeyboard() {
        // Does nothing when no view has focus; otherwise it hides the keyboard for that view's
        // window and then clears the focus.
        activity?.currentFocus?.let {
            Utilities.hideKeyboard(requireContext(), it.windowToken)
            it.clearFocus()
        }
    }

    /**
     * The form and the progress bar are faded in opposite directions, so the progress bar takes
     * the form's place while the request runs.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            requireView().findViewById<View>(R.id.form_login).fadeOut()
            requireView().findViewById<View>(R.id.loginProgressBar).fadeIn()
        } else {
            requireView().findViewById<View>(R.id.form_login).fadeIn()
            requireView().findViewById<View>(R.id.loginProgressBar).fadeOut()
        }
    }
}
