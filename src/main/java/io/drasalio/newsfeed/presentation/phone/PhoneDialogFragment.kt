/*
 * Dialog that asks for a phone prefix and number and checks them through PhoneDialogViewModel. On
 * success it posts both as the phone_dialog_result fragment result and closes. On failure it shows
 * the error text and stays open.
 */
package io.drasalio.newsfeed.presentation.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import io.drasalio.android.newsfeed.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The feed's phone-number dialog (`toPhoneNumber`): asks a user without a phone number for its
 * prefix and number; a valid pair goes back to the feed as the "phone_dialog_result" fragment result.
 */
class PhoneDialogFragment : DialogFragment() {
    private val viewModel: PhoneDialogViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_phone, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefix = view.findViewById<EditText>(R.id.etNumberPrefix)
        val number = view.findViewById<EditText>(R.id.etPhoneNumber)
        val error = view.findViewById<TextView>(R.id.twErrorMessage)
        view.findViewById<View>(R.id.btnNext).setOnClickListener {
            // The trimmed text is both what gets validated and what gets returned, so surrounding
            // spaces never reach the result.
            val p = prefix.text.toString().trim()
            val n = number.text.toString().trim()
            // Validation suspends, so it runs in the view's lifecycle scope. If the view is
            // destroyed first, the coroutine is cancelled and no result is sent.
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.validate(p, n)) {
                    // The result bundle holds the prefix under KEY_COUNTRY_PREFIX and the number
                    // under KEY_PHONE_NUMBER, both as trimmed strings.
                    setFragmentResult(KEY_RESULT, bundleOf(KEY_COUNTRY_PREFIX to p, KEY_PHONE_NUMBER to n))
                    dismiss()
                } else {
                    // Nothing hides the error text again, so it stays shown through later attempts
                    // until the dialog closes.
                    error.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val KEY_RESULT = "phone_dialog_result"
        const val KEY_COUNTRY_PREFIX = "key_country_prefix"
        const val KEY_PHONE_NUMBER = "key_phone_number"
    }
}
