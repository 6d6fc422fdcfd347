/*
 * Lets a user ask for password recovery for an email address. When the view is created, the email
 * field is pre-filled from an "email" argument, and the primary button is wired to recover() each
 * time the fragment resumes. recover() validates the field, swaps the form for a progress bar and
 * sends a PasswordRecoveryRequest through process. Its callback then restores the form and either
 * shows an alert or finishes the host activity. The host must be an AppCompatActivity, because the
 * action bar setup casts to it.
 */
package io.drasalio.app.controller.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.drasalio.app.model.api.ApiServerErrorException
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.requests.PasswordRecoveryRequest
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.fadeIn
import io.drasalio.app.model.utilities.fadeOut
import io.drasalio.drasalio2.R

class PasswordRecoveryFragment : Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recovery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.title_password_recovery)

        // A missing argument gives null and a blank one is skipped, so the field is filled only
        // with real text. Hint animation is turned off first so the floating label is already in
        // place rather than animating when setText runs.
        this.arguments?.getString("email").let {
            if (it?.isNotBlank() == true) {
                requireView().findViewById<TextInputLayout>(R.id.layout_email).isHintAnimationEnabled = false
                requireView().findViewById<TextInputEditText>(R.id.input_email).setText(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Binding in onResume means the listener is set again each time the fragment returns to
        // the foreground.
        requireView().findViewById<View>(R.id.button_primary).clickWithDebounce { recover() }
    }

    private fun recover() {
        val emailStr = requireView().findViewById<TextInputEditText>(R.id.input_email).text.toString()

        // Clears any error left from an earlier attempt, so only the current failure is shown.
        requireView().findViewById<TextInputEditText>(R.id.input_email).error = null

        if (emailStr.isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.input_email).error = getString(R.string.error_email_empty)
            requireView().findViewById<TextInputEditText>(R.id.input_email).requestFocus()
            return
        }

        // Only looks for an @ anywhere in the text, so "a@" passes this check.
        if (!emailStr.contains("@")) {
            requireView().findViewById<TextInputEditText>(R.id.input_email).error = getString(R.string.error_email_incorrect)
            requireView().findViewById<TextInputEditText>(R.id.input_email).requestFocus()
            return
        }

        hideKeyboard()
        showProgress(true)

        val request = PasswordRecoveryRequest(emailStr)
        process(DrasalioApi.service.recoverPassword(request), kotlin.Unit::class.java) { response, error ->
            showProgress(false)

            // A server error with HTTP 400 is shown as the bad-credentials message; every other
            // error, server or not, goes to the generic alert built from the error itself.
            if (error != null) {
                if (error is ApiServerErrorException && error.response?.code() == 400) {
                    Utilities.displayAlert(requireContext(), null, R.string.error_bad_credentials)
                } else {
                    Utilities.displayAlert(requireContext(), error)
                }
                return@process
            }

            // On success the activity is finished without setting a result.
            activity?.finish()
        }
    }

    private fun hideKeyboard() {
        activity?.currentFocus?.let {
            Utilities.hideKeyboard(requireContext(), it.windowToken)
            it.clearFocus()
        }
    }

    /**
     * The form and the progress bar are always faded in opposite directions, so one takes the
     * other's place.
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
