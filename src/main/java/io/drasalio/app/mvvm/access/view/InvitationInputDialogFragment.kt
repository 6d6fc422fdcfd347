/*
 * Dialog where the user types an invitation code. The positive button passes the trimmed text to
 * the Callback and then closes the dialog, while the negative button only closes it. onCreate sets
 * the no-title style, onCreateView makes the window background transparent, and onStart stretches
 * the window to full width. The keyboard is shown once the view is posted.
 */
package io.drasalio.app.mvvm.access.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

/**
 * The callback is passed through the constructor, so it is lost if the system recreates the dialog
 * from saved state; the default gives it the no-arg constructor it is recreated with, and a dialog
 * recreated without a callback closes at once.
 */
class InvitationInputDialogFragment(val callback: Callback? = null) : DialogFragment() {

  /**
   * Called once per positive tap with the trimmed input, just before the dialog dismisses.
   */
  interface Callback {
    fun onTextInputChanged(input: String)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    if (callback == null) dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The window may not exist yet, hence the safe calls; the transparent background leaves the
    // layout's own background visible.
    dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    return inflater.inflate(R.layout.dialog_fragment_invitation_code_input, container, false)

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The text is trimmed before delivery, so "  ab12 " reaches the callback as "ab12".
    requireView().findViewById<View>(R.id.buttonPositive).clickWithDebounce {
      val text = requireView().findViewById<TextInputEditText>(R.id.inputEditText).text
      callback!!.onTextInputChanged(text!!.toString().trim())
      dismiss()
    }

    requireView().findViewById<View>(R.id.buttonNegative).clickWithDebounce {
      dialog?.dismiss()
    }

    // Posting waits until the view is attached, so the input field can take focus when the
    // keyboard opens.
    view.post {
      Utilities.showKeyboard(context, requireView().findViewById<View>(R.id.inputEditText), true)
    }



  }

  override fun onStart() {
    super.onStart()
    // Set in onStart because the dialog window's size is applied only once the dialog is showing;
    // the width fills the screen and the height wraps the content.
    dialog?.window?.setLayout(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
  }

  companion object {
    /**
     * Wraps the constructor.
     */
    fun newInstance(clbck: Callback): InvitationInputDialogFragment {
      return InvitationInputDialogFragment(clbck)
    }
  }
}
