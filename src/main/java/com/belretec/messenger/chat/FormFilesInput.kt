/*
 * Renders a form's file-attachment field as an add-file row, a list of chosen files and an error
 * label. Taps call back to the owner, which picks the files and pushes them in through
 * submitItems. Each submit rebuilds the list items with per-file validation and then calls the
 * retry listener. inflate must run first, because every other view method reads the lateinit
 * binding.
 */
package com.belretec.messenger.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.belretec.messenger.R

class FormFilesInput(
    private val field: Files,
    private val inputValidator: FormFieldValidator,
    private val addFileButtonPressed: () -> Unit,
    private val removeFileButtonPressed: (FormFile) -> Unit
) : ChatComposerView {
    
    private var listener: (() -> Unit)? = null
    private lateinit var binding: FormFilesInputBinding
    private val adapter = ListItemAdapter()
    /**
     * Guarded by its own monitor in getItems and submitItems, and callers only ever receive copies
     * of it.
     */
    private val files = ArrayList<FormFile>()
    private fun onAddFileClicked(view: View) {
        addFileButtonPressed()
    }

    private fun onRemoveFileClicked(file: FormFile) {
        removeFileButtonPressed(file)
    }

    override fun inflate(layoutInflater: LayoutInflater, viewGroup: ViewGroup) {
        layoutInflater.inflate(R.layout.dixa_form_files_input, viewGroup, false).also {
            viewGroup.addView(it)
        }.also { binding = FormFilesInputBinding.bind(it) }
        
        // Fresh ids for each instance keep several file inputs in one view hierarchy from sharing
        // view ids.
        binding.label.id = View.generateViewId()
        binding.includeAddFile.root.id = View.generateViewId()
        binding.includeAddFile.addFileLabel.id = View.generateViewId()
        binding.includeAddFile.descriptionLabel.id = View.generateViewId()
        binding.formFiles.id = View.generateViewId()
        binding.errorLabel.id = View.generateViewId()

        // A trailing asterisk marks fields with custom validation, and a null or empty label hides
        // the label view.
        binding.label.text = if (field.hasCustomValidation()) "${field.label} *" else field.label
        binding.label.isVisible = field.label.isNullOrEmpty().not()
        binding.includeAddFile.root.setOnClickListener(FunctionClickListener(::onAddFileClicked))
        // Without a description, the layout's own default text is kept.
        binding.includeAddFile.descriptionLabel.text =
            if (field.description.isNullOrEmpty().not()) {
                field.description
            } else {
                binding.includeAddFile.descriptionLabel.text
            }
        binding.formFiles.itemAnimator = InstantRemoveAnimator()
        binding.formFiles.adapter = adapter
        binding.formFiles.layoutManager = LinearLayoutManager(
            binding.formFiles.context,
            LinearLayoutManager.VERTICAL, false
        )
    }

    /**
     * This field has no text value, so the chosen files are read through getItems instead.
     */
    override fun getValue(): String? = null

    override fun getItems(): List<FormFile> {
        synchronized(files) {
            return files.toList()
        }
    }

    override fun submitItems(files: List<FormFile>) {
        synchronized(this.files) {
            this.files.apply {
                clear()
                addAll(files)
            }
            updateAdapter()
        }
        // The listener runs after the lock is released, once the new files are stored and the
        // adapter is updated.
        listener?.invoke()
    }

    private fun updateAdapter() {
        // Each file gets a fresh validation result, and items are disabled exactly when the
        // add-file row is gone, which show() arranges.
        adapter.submitList(
            files.map { file ->
                FormFileItem(
                    state = FileState(
                        file = file,
                        disabled = binding.includeAddFile.root.isGone,
                        validationResult = inputValidator.validateFile(file, field)
                    ),
                    onRemoveCallback = {
                        onRemoveFileClicked(file)
                    }
                )
            }
        )
    }

    override fun setOnRetry(onRetry: () -> Unit) {
        listener = onRetry
    }

    override fun selectIndex(index: Int) {
        binding.errorLabel.isVisible = true
        // index is used as a string resource id for the error text.
        binding.errorLabel.setText(index)
    }

    override fun setOnSelect(onSelect: (Boolean) -> Unit) = Unit

    override fun clear() {
        binding.errorLabel.isVisible = false
    }

    /**
     * Behaves like clear(): only the error label is hidden.
     */
    override fun hide() {
        binding.errorLabel.isVisible = false
    }

    override fun show() {
        // Hiding the add-file row makes the next adapter rebuild mark every file item disabled.
        binding.includeAddFile.root.isVisible = false
        updateAdapter()
    }

    override fun showText(text: String) = Unit
}
