/*
 * Renders one text form field. Inflate builds the label, the input and the error label from the
 * FormField, and every other method then works on that binding, so inflate must run first or the
 * lateinit binding throws. Focus changes go to focusListener, and text edits go to a
 * CommentTextWatcher that holds this view. The entered text is read back through getValue.
 */
package com.belretec.messenger.chat

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class FormTextFieldView(
    private val formField: FormField,
    private val inputType: Int,
): ChatComposerView {

    override fun getItems(): List<FormFile>? = null
    var focusListener: ((Boolean) -> Unit)? = null
    @JvmField
    var actionListener: (() -> Unit)? = null

    override fun setOnSelect(onSelect: (Boolean) -> Unit) {
        focusListener = onSelect
    }

    override fun setOnRetry(onRetry: () -> Unit) {
        actionListener = onRetry
    }

    private lateinit var binding: FormTextFieldInputBinding

    override fun inflate(
        inflater: LayoutInflater,
        viewGroup: ViewGroup
    ) {
        binding = FormTextFieldInputBinding.inflate(inflater, viewGroup, true)
        // Fresh ids keep several fields inflated into the same parent from sharing view ids.
        binding.label.id = View.generateViewId()
        binding.textField.id = View.generateViewId()
        binding.errorLabel.id = View.generateViewId()
        // Fields with custom validation get a trailing asterisk, and a null or empty description
        // hides the label altogether.
        binding.label.text = if (formField.hasCustomValidation()) { formField.description + " *" } else formField.description
        binding.label.visibility = if (formField.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textField.hint = formField.title
        binding.textField.inputType = inputType or InputType.TYPE_CLASS_TEXT
        binding.textField.addTextChangedListener(CommentTextWatcher(this))
        binding.textField.setOnFocusChangeListener { _, hasFocus ->
            focusListener?.invoke(hasFocus)
        }
    }

    /**
     * pos is passed to setText as a string resource id for the error message.
     */
    override fun selectIndex(pos: Int) {
        binding.errorLabel.visibility = View.VISIBLE
        binding.errorLabel.setText(pos)
        binding.textField.setErrorStyle()
    }

    override fun clear() {
        binding.errorLabel.visibility = View.GONE
        binding.textField.setSuccessStyle()
    }

    override fun showText(text: String) {
        binding.textField.setText(text)
    }

    override fun submitItems(files: List<FormFile>) {
        // Not implemented
    }

    override fun hide() {
        binding.errorLabel.visibility = View.GONE
        binding.textField.clearStyle()
    }

    /**
     * Despite its name, show disables the input so it can no longer be edited.
     */
    override fun show() {
        binding.textField.isEnabled = false
    }

    override fun getValue() = binding.textField.text.toString()
}
