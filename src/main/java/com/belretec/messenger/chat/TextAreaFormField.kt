/*
 * Builds a multi-line text input for one form field and exposes it through the ChatComposerView
 * interface. inflate must run first: it attaches the layout to the parent, fills the lateinit
 * binding and wires the text watcher and focus listener. The overrides that touch binding throw if
 * they are called before that. Error and success calls switch the error label and the text area
 * style. Focus changes reach whatever callback setOnSelect stored.
 */
package com.belretec.messenger.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

class TextAreaFormField(private val field: FormField) : ChatComposerView {
    /**
     * Set only in inflate.
     */
    private lateinit var binding: TextAreaInputBinding
    private var onValueChanged: ((hasFocus: Boolean) -> Unit)? = null
    @JvmField
    var onAction: (() -> Unit)? = null
    /**
     * Returns the text area's current contents as a plain String.
     */
    override fun getValue(): String = binding.textArea.text.toString()

    override fun hide() {
        binding.errorLabel.setVisible(false)
        binding.textArea.clearStyle()
    }

    override fun show() {
        // Only disables editing; visibility is left unchanged.
        binding.textArea.isEnabled = false
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup) {
        val view: View = inflater.inflate(R.layout.dixa_form_text_area_input, parent, false)
        // The view was inflated with attachToRoot false, so it is the layout root itself and is
        // added here by hand. That is what makes the cast to LinearLayoutCompat below valid.
        parent.addView(view)

        val errorLabel = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.error_label)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.error_label)}")

        val label = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.label)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.label)}")

        val textArea = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.text_area)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.text_area)}")

        binding = TextAreaInputBinding((view as LinearLayoutCompat), errorLabel, label, textArea)

        // Gives each inflated copy its own ids, so several text-area fields in one parent do not
        // share the layout's ids.
        label.id = View.generateViewId()
        textArea.id = View.generateViewId()
        errorLabel.id = View.generateViewId()

        // With custom validation, a description "Name" is shown as "Name *".
        label.text = if (field.hasCustomValidation()) "${field.description} *" else field.description
        // Hidden when the description is null or empty.
        label.setVisible(!field.description.isNullOrEmpty())
        textArea.hint = field.title
        textArea.addTextChangedListener(SearchTextWatcher(this))
        textArea.setOnFocusChangeListener(::onFocusChanged)
    }

    override fun getItems(): List<FormFile>? {
        return null
    }

    /**
     * Shows the given string resource as the error text and applies the error style.
     */
    override fun selectIndex(@StringRes stringRes: Int) {
        binding.errorLabel.setVisible(true)
        binding.errorLabel.setText(stringRes)
        binding.textArea.setErrorStyle()
    }

    /**
     * Hides the error label like hide, but applies the success style instead of clearing the
     * style.
     */
    override fun clear() {
        binding.errorLabel.setVisible(false)
        binding.textArea.setSuccessStyle()
    }

    override fun submitItems(files: List<FormFile>) {
    }

    override fun showText(text: String) {
        binding.textArea.setText(text)
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        onValueChanged?.invoke(hasFocus)
    }

    override fun setOnSelect(onSelect: (hasFocus: Boolean) -> Unit) {
        onValueChanged = onSelect
    }

    /**
     * Stores the retry callback in the public onAction field.
     */
    override fun setOnRetry(onRetry: () -> Unit) {
        onAction = onRetry
    }
}
