/*
 * Shows a dialog with one text field and two buttons, and hands the trimmed text back to the
 * fragment that opened it. newInstance checks that the target implements Callback, stores the
 * request key, prefilled text and button label in the arguments, and sets the target. onCreate
 * reads those arguments back, and onViewCreated wires the buttons and fills the field. The
 * positive button passes the request key and the text to the target's onTextInputChanged, then
 * dismisses the dialog.
 */
package io.drasalio.app.controller.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R
import kotlinx.android.synthetic.main.dialog_fragment_text_input.*

class TextInputDialogFragment: DialogFragment() {

    // Sent back with the text so that one target can tell apart several dialogs it opens.
    private lateinit var requestKey: String
    private var prefilledText: String? = null
    @StringRes
    private var positiveButtonRes: Int = 0

    interface Callback {
        fun onTextInputChanged(requestKey: String, input: String)
    }

    // Cast again on each access, so it relies on the target set in newInstance implementing
    // Callback when the positive button is clicked.
    private val callback: Callback
        get() = targetFragment as Callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
        arguments?.let {
            // Should be initialized on creation.
            requestKey = it.getString(ARG_REQUEST_KEY)!!
            prefilledText = it.getString(ARG_PREFILLED_TEXT)
            positiveButtonRes = it.getInt(ARG_POSITIVE_BUTTON_RES)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_text_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonPositive.setText(positiveButtonRes)
        buttonPositive.clickWithDebounce {
            callback.onTextInputChanged(requestKey, inputEditText.text!!.toString().trim())
            dismiss()
        }

        buttonNegative.clickWithDebounce {
            this.dismiss()
        }

        // Fills the field only on first creation. After recreation the field keeps its restored
        // text instead of being reset to the prefilled value.
        if (savedInstanceState == null) {
            inputEditText.setText(prefilledText)
        }

        // Posted so the keyboard request runs once the view is attached.
        view.post {
            Utilities.showKeyboard(context, inputEditText, true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Widens the dialog to the full width, while its height follows its content.
        this.dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {

        private const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"
        private const val ARG_PREFILLED_TEXT = "ARG_PREFILLED_TEXT"
        private const val ARG_POSITIVE_BUTTON_RES = "ARG_POSITIVE_BUTTON_RES"

        fun newInstance(
                targetFragment: Fragment,
                requestKey: String,
                prefilledText: String?,
                @StringRes positiveButtonRes: Int
        ): TextInputDialogFragment {

            if (targetFragment !is Callback) {
                throw IllegalStateException("Target fragment must implement callback interface.")
            }

            val args = Bundle().apply {
                putString(ARG_REQUEST_KEY, requestKey)
                putString(ARG_PREFILLED_TEXT, prefilledText)
                putInt(ARG_POSITIVE_BUTTON_RES, positiveButtonRes)
            }
            return TextInputDialogFragment().apply {
                setTargetFragment(targetFragment, 0)
                arguments = args
            }
        }
    }
}
