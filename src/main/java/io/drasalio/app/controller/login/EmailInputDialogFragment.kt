/*
 * A dialog that asks for an email address. newInstance stores an access token in the arguments,
 * and onCreate reads it back. When Done is pressed with a non-blank entry, an EmailInputResult is
 * posted on App.bus and the dialog closes.
 */
package io.drasalio.app.controller.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import io.drasalio.app.model.App
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

class EmailInputDialogFragment : DialogFragment() {

  /**
   * This is set only in onCreate from the arguments, so the fragment must be built through
   * newInstance. A bundle without the token throws because of the force-unwrap.
   */
  private lateinit var accessToken: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    arguments?.let {
      accessToken = it.getString(argumentAccessToken)!!
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.dialog_fragment_text_input_dialog, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The layout is a generic text-input dialog, so its title and button labels are set here.
    requireView().findViewById<TextView>(R.id.label_title).setText(R.string.placeholder_email)
    requireView().findViewById<MaterialButton>(R.id.button_done).setText(R.string.button_continue)
    requireView().findViewById<View>(R.id.button_done).clickWithDebounce {
      val input = requireView().findViewById<TextInputEditText>(R.id.input).text?.toString()
      // Null, empty or whitespace-only input leaves the dialog open. Otherwise the text is posted
      // exactly as typed, without trimming.
      if (!input.isNullOrBlank()) {
        App.bus.post(EmailInputResult(accessToken, input))
        this.dismiss()
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // The dialog window exists by onStart, so the dialog is stretched to full width here, with its
    // height wrapping the content.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  /**
   * Pairs the email with the access token, so the bus subscriber can continue the login for that
   * token.
   */
  class EmailInputResult(val accessToken: String, val email: String)

  companion object {
    /**
     * Input param 1, the access token
     */
    private const val argumentAccessToken = "access_token"

    /**
     * Use this factory method to create a new instance of this fragment to show it.
     *
     * @return A new instance of fragment EmailInputDialogFragment.
     */
    @JvmStatic
    fun newInstance(accessToken: String) =
      EmailInputDialogFragment().apply {
        arguments = Bundle().apply {
          putString(argumentAccessToken, accessToken)
        }
      }
  }
}
