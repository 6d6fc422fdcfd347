/*
 * Renders one attached file in a form list: its name, its size in kB or MB followed by a label
 * SimpleNames derives from the file name, a delete button, and a status area. setBinding casts the
 * incoming binding and delegates to bindFileState, while getLayoutId and getBindingFactory tell
 * the BindableItem base which layout and factory to use. The delete button's enabled state and
 * tint follow state.disabled, and clicks reach onRemoveCallback only when the item is not
 * disabled. The status area shows a validation error first and otherwise reflects the file's
 * upload state.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.core.content.ContextCompat
import com.belretec.messenger.R
import java.util.Locale

// ============================================================================
// File Form Item
// ============================================================================

class FormFileItem(
    private val state: FileState,
    private val onRemoveCallback: () -> Unit
) : BindableItem<FileState>(state) {
    private val binder = FormFileBindingFactory

    override fun setBinding(binding: ViewBinding) {
        bindFileState(binding as FormFileBinding)
    }

    override fun getLayoutId(): Int = R.layout.dixa_form_file

    override fun getBindingFactory() = binder

    fun bindFileState(viewBinding: FormFileBinding) {
        viewBinding.apply {

            fileName.text = state.file.name
            val sizeInByte = state.file.size
            // Only sizes strictly above 1,048,576 bytes switch to MB: 1,572,864 bytes gives "1.50
            // MB", while exactly 1,048,576 bytes stays in kB as "1024.00 kB"; Locale.US keeps the
            // dot as the decimal separator whatever the device locale.
            val formatSize = if(sizeInByte > 1024 * 1024) {
                String.format(Locale.US, "%.02f MB", (sizeInByte.toFloat() / (1024.0F * 1024.0F)))
            } else {
                String.format(Locale.US, "%.02f kB", (sizeInByte.toFloat() / 1024.0F))
            }
            // The size and the SimpleNames label are joined by one space, for example "1.50 MB "
            // followed by the label.
            fileType.text = formatSize + " " + SimpleNames.upperSimpleName(state.file.name)

            // A new listener is set on every bind, replacing any listener left from an earlier
            // bind of a recycled view.
            deleteButton.setOnClickListener(FunctionClickListener(this@FormFileItem::onDeleteClicked))

            // Both branches set both the enabled flag and the tint, so a recycled view never keeps
            // the look of a previous item.
            if(state.disabled) {
                deleteButton.isEnabled = false
                deleteButton.imageTintList = ContextCompat.getColorStateList(deleteButton.context, R.color.dixa_neutral)
            } else {
                deleteButton.isEnabled = true
                deleteButton.imageTintList = ContextCompat.getColorStateList(deleteButton.context, R.color.dixa_dark_blue)
            }

            // The status views are updated on the binding currently held by the item, if any
            when (val validation = state.validationResult) {
                is IndexedListItem -> {
                    (binding as? FormFileBinding)?.apply {
                        // A validation result of type IndexedListItem overrides the upload state:
                        // the error icon is shown, the spinner hidden, and the label text is set
                        // from its index.
                        statusIcon.visibility = View.VISIBLE
                        progressBarLoading.visibility = View.GONE
                        statusIcon.setImageDrawable(getDrawable(R.drawable.ic_dixa_error_message))
                        errorLabel.visibility = View.VISIBLE
                        errorLabel.setText(validation.index)
                    }
                }
                else -> {
                    // Without such a validation result, the upload status alone decides which of
                    // the spinner, icon and label are visible.
                    when(state.file.status) {
                        UploadState.Uploading -> {
                            (binding as? FormFileBinding)?.apply {
                                progressBarLoading.visibility = View.VISIBLE
                                statusIcon.visibility = View.GONE
                                errorLabel.visibility = View.GONE
                            }
                        }
                        UploadState.Uploaded -> {
                            (binding as? FormFileBinding)?.apply {
                                progressBarLoading.visibility = View.GONE
                                statusIcon.visibility = View.VISIBLE
                                errorLabel.visibility = View.GONE
                                statusIcon.setImageDrawable(getDrawable(R.drawable.ic_dixa_valid_check))
                            }
                        }
                        UploadState.FailedToUpload -> {
                            (binding as? FormFileBinding)?.apply {
                                statusIcon.visibility = View.VISIBLE
                                progressBarLoading.visibility = View.GONE
                                statusIcon.setImageDrawable(getDrawable(R.drawable.ic_dixa_error_message))
                                errorLabel.visibility = View.VISIBLE
                                // A failed upload shows the error icon and a visible but empty
                                // label, clearing any text left from a previous bind.
                                errorLabel.text = null
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Checks disabled again, so a click that arrives while the item is disabled still does not
     * remove the file.
     */
    private fun onDeleteClicked(view: View) {
        if(!state.disabled) onRemoveCallback()
    }
}
