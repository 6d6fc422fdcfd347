/*
 * Wraps a dropdown form field. inflate builds the views from a layout, binds them, and sends text
 * and focus events to the listeners given through setOnRetry and setOnSelect. The other overrides
 * read the chosen text and switch the error label and the field between error, success and plain
 * styles. binding is set only by inflate, so any other member that touches it must run after
 * inflate.
 */
package com.belretec.messenger.chat

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

class SelectFormField(val model: SelectField) : ChatComposerView {
    lateinit var binding: SelectFormBinding

    @Suppress("NAME_SHADOWING")
    override fun getValue(): String {
            val value = binding.select.text.toString()
            return value
        }

    var focusListener: ((Boolean) -> Unit)? = null

    override fun getItems(): List<FormFile>? = null

    @JvmField
    var actionListener: (() -> Unit)? = null

    override fun show(){
        // Only disables the select, so it can no longer be opened or changed.
        binding.select.isEnabled = false
    }

    override fun submitItems(files: List<FormFile>) {

    }

    override fun hide(){
        binding.errorLabel.visibility = View.GONE
        binding.select.clearStyle()
    }

    override fun selectIndex(index : Int){
        // index goes to setText(Int), so it is read as a string resource id for the error message.
        binding.errorLabel.setText(index)
        binding.errorLabel.visibility = View.VISIBLE
        binding.select.setErrorStyle()
    }

    override fun showText(text: String) {
        // Setting text fires the doOnTextChanged hook from inflate, so actionListener also runs
        // here.
        binding.select.setText(text)

    }

    override fun clear() {
        binding.errorLabel.visibility = View.GONE
        binding.select.setSuccessStyle()
    }

    private fun onFocusChanged(hasFocus: Boolean): Unit {
        focusListener?.invoke(hasFocus)
    }

    override fun setOnSelect(listener: (Boolean) -> Unit) {
        focusListener = listener
    }

    override fun setOnRetry(listener: () -> Unit) {
        actionListener = listener
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup) {

        val v = inflater.inflate(R.layout.dixa_form_select_input, parent, false)
        parent.addView(v)

        // Each required child is looked up by id, and a missing one throws with that id's resource
        // name.
        val errorLabel = ViewBindings.findChildViewById<MaterialTextView>(v, R.id.error_label)
            ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.error_label)))
        val label = ViewBindings.findChildViewById<MaterialTextView>(v, R.id.label)
            ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.label)))
        val select = ViewBindings.findChildViewById<AppCompatAutoCompleteTextView>(v, R.id.select)
            ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.select)))
        val selectLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.select_layout)
            ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.select_layout)))

        @Suppress("NAME_SHADOWING")
        val binding = SelectFormBinding(v as LinearLayoutCompat, errorLabel, label, select, selectLayout)
        this.binding = binding

        // Fresh ids stop several inflated copies of this layout in one parent from sharing view
        // ids.
        binding.label.id = View.generateViewId()
        binding.select.id = View.generateViewId()
        binding.selectLayout.id = View.generateViewId()
        binding.errorLabel.id = View.generateViewId()
        // A trailing asterisk marks fields whose model has custom validation, and the label is
        // hidden when it is null or empty.
        binding.label.text = if(model.hasCustomValidation()) "${model.label} *" else model.label
        binding.label.isVisible = !model.label.isNullOrEmpty()

        binding.select.inputType =InputType.TYPE_NULL
        binding.select.hint = model.placeholder

        binding.select.setAdapter(
            ArrayAdapter(
                binding.select.context,
                android.R.layout.simple_list_item_1,
                model.options))

        // With no input type and no key listener the user cannot type, so the text changes only by
        // picking from the adapter or through showText.
        binding.select.inputType = InputType.TYPE_NULL
        binding.select.keyListener = null

        // Any text change calls actionListener, whatever the new value is.
        binding.select.doOnTextChanged { _, _, _, _ ->
            actionListener?.invoke()
        }

        binding.select.setOnFocusChangeListener {  _, hasFocus ->
            onFocusChanged(hasFocus)
        }
    }
}
