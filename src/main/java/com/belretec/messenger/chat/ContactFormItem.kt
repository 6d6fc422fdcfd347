/*
 * Renders a contact form chat item with name, e-mail and details fields, whose look and behaviour
 * follow the message state. setBinding and bindWithPayload both lead into applyState. The default
 * state wires text watchers, focus colour listeners and the submit button. Locked fills the fields
 * with the sent values, makes them read-only and styles the button as a green confirmation.
 * Responded3 swaps the button for a progress indicator. Every helper reads the shared binding
 * field and does nothing while it is null.
 */
package com.belretec.messenger.chat

import android.text.InputType
import android.text.SpannableString
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.R
import java.util.UUID

/**
 * When identity is non-null, its name and e-mail are written into the fields and their inputs are
 * hidden, so the user only types the details.
 */
class ContactFormItem(
    message: ContactForm,
    private val identity: ClaimedIdentity?,
    private val responseSubmittedCallback: (ContactFormResponseSubmitted) -> Unit,
) : BindableItem<ContactForm>(message) {

    /**
     * Built once on first use from whatever binding is current then, and the same text is reused
     * for every later invalid submit.
     */
    private val errorMessage by lazy { buildErrorMessage() }

    override fun getBindingFactory(): (View) -> DixaItemContactFormBinding = ContactFormBinder

    override fun getLayoutId(): Int = R.layout.dixa_item_contact_form

    override fun bindWithPayload(payload: Any, view: View) {
        // The binding field is set before applyState runs, because applyState and its helpers read
        // that field rather than taking the view. A payload that is not a
        // RespondableMessageStateChange carrying a MessageStateType only refreshes the binding.
        getBindingFactory()(view).also { binding = it }

        if (payload is RespondableMessageStateChange) {
            val newState = payload.newState
            if (newState is MessageStateType) {
                applyState(newState)
            }
        }
    }

    override fun setBinding(binding: ViewBinding) {
        // The stored state is applied first; the identity pre-fill below then overwrites the name
        // and e-mail text.
        applyState(item.state)

        // A known identity hides the name and e-mail fields
        val formBinding = this.binding as DixaItemContactFormBinding?
        if (identity != null && formBinding != null) {
            // The values are still written into the hidden fields, so onSubmit and allFieldsFilled
            // read them as if typed.
            formBinding.editTextYourEmail.setText(identity.email)
            formBinding.textViewYourEmail.setVisible(false)
            formBinding.inputLayoutYourEmail.setVisible(false)
            formBinding.editTextYourName.setText(identity.name)
            formBinding.textViewYourName.setVisible(false)
            formBinding.editTextYourName.setVisible(false)
            val layoutParams = formBinding.textViewEnterDetails.layoutParams as ConstraintLayout.LayoutParams
            // The top margin is dropped so the details label does not sit below the gap left by
            // the hidden fields.
            layoutParams.topMargin = 0
            formBinding.textViewEnterDetails.layoutParams = layoutParams
        }
    }

    private fun onSubmit(formBinding: DixaItemContactFormBinding, it: View) {
        val submittedEmail = formBinding.editTextYourEmail.text.toString().trim()
        if (Patterns.EMAIL_ADDRESS.matcher(submittedEmail).matches()) {
            val submittedName = formBinding.editTextYourName.text.toString().trim()
            val submittedMessage = formBinding.editTextEnterDetails.text.toString().trim()
            // A fresh random id is made per accepted click, so two accepted clicks report two
            // distinct responses for the same messageId.
            val responseId = UUID.randomUUID().toString()
            val messageId = item.messageId
            responseSubmittedCallback(ContactFormResponseSubmitted(responseId, messageId, submittedMessage, submittedEmail, submittedName))
            // The fields are rewritten with the trimmed values, so what is shown matches what was
            // sent.
            formBinding.editTextYourName.setText(submittedName)
            formBinding.editTextYourEmail.setText(submittedEmail)
            formBinding.editTextEnterDetails.setText(submittedMessage)
            it.hideKeyboard()
        } else {
            formBinding.inputLayoutYourEmail.setError(errorMessage)
            formBinding.inputLayoutYourEmail.isErrorEnabled = true
        }
    }

    private fun buildErrorMessage(): SpannableString? {
        // Returns null while no binding exists.
        val formBinding = binding as DixaItemContactFormBinding? ?: return null
        return formBinding.buildErrorIconText(R.string.dixa_invalid_email, R.drawable.ic_dixa_error_message)
    }

    private fun applyState(state: MessageStateType) {
        val formBinding = binding as DixaItemContactFormBinding? ?: return
        when (state) {
            is MessageStateTypeDefault -> {
                attachFocusColorListeners()
                // Each watcher replaces the one an earlier bind left on its field.
                formBinding.editTextYourName.replaceTextWatcher(LeaveMessageTextWatcher(formBinding, this))
                formBinding.editTextYourEmail.replaceTextWatcher(ErrorResettingTextWatcher(formBinding, this))
                formBinding.editTextEnterDetails.replaceTextWatcher(LeaveMessageTextWatcher2(formBinding, this))
                // The button state reflects only the details text at bind time. For example, "  "
                // counts as blank and leaves it disabled.
                formBinding.buttonLeaveMessage.setOnClickListener(FunctionClickListener { onSubmit(formBinding, it) })
                formBinding.buttonLeaveMessage.setButtonEnabled(formBinding.editTextEnterDetails.text.toString().isNotBlank())
            }
            is Locked -> {
                // TYPE_NULL together with losing focusability makes each field read-only. Clearing
                // the focus listener stops the label colours from changing afterwards.
                formBinding.editTextYourEmail.apply {
                    setText(state.email)
                    inputType = InputType.TYPE_NULL
                    isFocusable = false
                    onFocusChangeListener = null
                }
                formBinding.editTextEnterDetails.apply {
                    setText(state.message)
                    inputType = InputType.TYPE_NULL
                    isFocusable = false
                    onFocusChangeListener = null
                }
                formBinding.editTextYourName.apply {
                    setText(state.name)
                    inputType = InputType.TYPE_NULL
                    isFocusable = false
                    onFocusChangeListener = null
                }
                formBinding.buttonLeaveMessage.apply {
                    isEnabled = false
                }
                // This undoes the Responded3 state, bringing back the button in place of the
                // progress indicator.
                formBinding.progressContactForm.setVisible(false)
                formBinding.buttonLeaveMessage.setVisible(true)

                // Filled fields get the focused label colour, since the focus listeners that would
                // set it were just removed.
                applyFilledTextColors()

                (this.binding as DixaItemContactFormBinding?)?.run {
                    buttonLeaveMessage.apply {
                        setStrokeWidthResource(R.dimen.dixa_button_border_width)
                        setStrokeColorResource(R.color.dixa_dark_green)
                        setTextColor(getColor(R.color.dixa_dark_green))
                        setBackgroundColor(getColor(R.color.dixa_very_light_green))
                        text = root.context.getString(R.string.dixa_contact_form_response)
                        icon = getDrawable(R.drawable.ic_dixa_contact_form_green_checkmark)
                    }
                }
            }
            is Responded3 -> {
                // The progress indicator replaces the button until another state is applied.
                formBinding.progressContactForm.setVisible(true)
                formBinding.buttonLeaveMessage.setVisible(false)
            }
        }
    }

    /**
     * The field's tag holds the watcher it last received. A rebind can therefore remove that exact
     * watcher instead of stacking another one on the field.
     */
    private fun AppCompatEditText.replaceTextWatcher(watcher: TextWatcher) {
        (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
        addTextChangedListener(watcher)
        tag = watcher
    }

    private fun applyFilledTextColors() {
        forEachFieldPair { formBinding, editText, textView ->
            updateTextColorIfFilled(formBinding, editText, textView)
        }
    }

    private fun attachFocusColorListeners() {
        forEachFieldPair { formBinding, editText, textView ->
            attachFocusListener(formBinding, editText, textView)
        }
    }

    /**
     * Pairs each input with its label in the fixed order details, e-mail, name, and skips the
     * action entirely when there is no binding.
     */
    private fun forEachFieldPair(action: (DixaItemContactFormBinding, AppCompatEditText, AppCompatTextView) -> Unit) {
        val formBinding = binding as DixaItemContactFormBinding? ?: return
        listOf(
            formBinding.editTextEnterDetails to formBinding.textViewEnterDetails,
            formBinding.editTextYourEmail to formBinding.textViewYourEmail,
            formBinding.editTextYourName to formBinding.textViewYourName,
        ).forEach { (editText, textView) ->
            action(formBinding, editText, textView)
        }
    }

    /**
     * True only when all three fields hold non-blank text, and false with no binding. For example,
     * name "Ann", e-mail "" and details "hi" gives false.
     */
    internal fun allFieldsFilled(): Boolean =
        (binding as DixaItemContactFormBinding?)
            ?.let {
                listOf(
                    it.editTextYourName,
                    it.editTextYourEmail,
                    it.editTextEnterDetails,
                )
            }
            ?.all { editText ->
                "${editText.text}".isNotBlank()
            } ?: false

    companion object {
        private fun attachFocusListener(
            formBinding: DixaItemContactFormBinding,
            editText: AppCompatEditText,
            textView: AppCompatTextView,
        ) {
            editText.setOnFocusChangeListener { view, hasFocus ->
                onFocusColorChanged(editText, textView, formBinding, view, hasFocus)
            }
        }

        private fun onFocusColorChanged(
            editText: AppCompatEditText,
            textView: AppCompatTextView,
            formBinding: DixaItemContactFormBinding,
            view: View?,
            hasFocus: Boolean,
        ) {
            // Focused fields always get midnight blue. Unfocused fields get dark neutral when
            // blank and midnight blue when they hold text.
            val colorRes =
                if (!hasFocus) {
                    if (editText.text.isNullOrBlank()) {
                        R.color.dixa_dark_neutral
                    } else {
                        R.color.dixa_midnight_blue
                    }
                } else {
                    R.color.dixa_midnight_blue
                }

            textView.setTextColor(formBinding.getColor(colorRes))
        }

        private fun updateTextColorIfFilled(
            formBinding: DixaItemContactFormBinding,
            editText: AppCompatEditText,
            textView: AppCompatTextView,
        ) {
            // Blank fields are left untouched, so their label keeps whatever colour it already
            // had.
            if (!editText.text.isNullOrBlank()) {
                textView.setTextColor(formBinding.getColor(R.color.dixa_midnight_blue))
            }
        }
    }
}
