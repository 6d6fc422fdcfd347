/*
 * Shows a Form as field views in a SubmitFormBinding and sends its answers through
 * FormUploadManager. render fills the title and body, rebuilds each field from the manager's
 * per-form maps of stored values and error keys, and wires the submit button. storeFieldValue
 * writes a field's current value back into formManager.filesByForm on retry or loss of focus.
 * Submission reads that stored map rather than the views.
 */
package com.belretec.messenger.chat

import android.view.LayoutInflater
import androidx.core.view.isGone
import com.belretec.messenger.R
import java.util.UUID

class FormBinder(private val formManager: FormUploadManager, private val form: Form) {
  /**
   * Keyed by field key and refilled by renderField on each render, so submit validation reaches
   * the views of the latest render.
   */
  private val fieldViews: MutableMap<String, ChatComposerView> = mutableMapOf()

  private val validator: FormFieldValidator = FormFieldValidator

  public fun render(layout: SubmitFormBinding, isSubmitted: Boolean): SubmitFormBinding {
    val labels = form.labels
    labels?.title?.let { layout.formTitle.setFormattedText(it, "text/html") }
    labels?.body?.let { layout.formBody.setFormattedText(it, "text/html") }
    layout.formTitle.setVisible(!labels?.title.isNullOrEmpty())
    layout.formBody.setVisible(!labels?.body.isNullOrEmpty())
    val itemsMap = formManager.filesByForm[form.formId]?.toMap() ?: emptyMap()
    val keysMap = formManager.pendingKeys[form.formId]?.toMap() ?: emptyMap()
    // Cleared first so that a repeated render does not append a second copy of every field.
    layout.formInputs.removeAllViews()
    form.fields.forEach {
      renderField(
          it,
          isSubmitted,
          itemsMap,
          keysMap,
          layout)
    }
    layout.submitButton.isGone = isSubmitted
    layout.submitButton.setText(labels?.submit ?: layout.root.context.getString(R.string.dixa_send))
    layout.submitButton.setOnClickListener(
        FunctionClickListener { view ->
          // Every field is validated so that all errors are shown at once.
          var isValid = true
          form.fields.forEach { field ->
            if (!validator.validateField(fieldViews[field.key] ?: NoOpFormFieldListener(field), field,
                touched = false)) {
              isValid = false
            }
          }
          if (!isValid) {
            return@FunctionClickListener
          }
          // Values come from what storeFieldValue cached, so a field that was edited but never
          // blurred or retried is sent with its older cached value or not at all.
          val cache = formManager.filesByForm[form.formId]?.toMap().orEmpty()
          // A file is kept only if it has a checksum, a url and status Uploaded. An entry is then
          // dropped when its text is empty and no file is left, unless the field has custom
          // validation. Example: a files field whose only file is still uploading ends with an
          // empty list and is left out.
          val formValues = cache.map { fieldValue ->
            (fieldValue.key) to (FormValue(fieldValue.value.type, fieldValue.value.value,
                fieldValue.value.files.filter { file ->
              !file.checksum.isNullOrEmpty() && !file.url.isNullOrEmpty() && file.status == UploadState.Uploaded }))
          }.toMap().filter { (fieldKey, fieldValue) ->
            !fieldValue.value.isNullOrEmpty() || fieldValue.files.isNotEmpty() ||
                form.fields.find { it.key == fieldKey }?.hasCustomValidation() == true
          }
          formManager.submitFormCallback(FormResponse2(form.formId,
              form.formVersion, UUID.randomUUID().toString(),
              form.messageId, form.labels, form.fields, LinkedHashMap(formValues),
              form.preSubmit))
        })
    return layout
  }

  private fun renderField(
    field: FormField,
    isSubmitted: Boolean,
    itemsMap: Map<String, FormValue>,
    keysMap: Map<String, String>,
    layout: SubmitFormBinding
  ) {
    val fieldView = createFieldView(field)
    fieldViews[field.key] = fieldView
    fieldView.inflate(LayoutInflater.from(layout.root.context), layout.formInputs)
    // A retry stores the value and passes true as the third validateField argument; losing focus
    // stores it and passes false.
    fieldView.setOnRetry {
      storeFieldValue(fieldView, field, showErrors = true)
    }
    fieldView.setOnSelect { hasFocus ->
      if (!hasFocus) {
        storeFieldValue(fieldView, field, showErrors = false)
      }
    }
    if (itemsMap.containsKey(field.key)) {
      val value = itemsMap[field.key]?.value
      if (value != null) {
        fieldView.showText(value)
        if (!isSubmitted) {
          validator.validateField(fieldView, field, touched = false)
        }
      }
      val files = itemsMap[field.key]?.files
      if (files != null) {
        // For a submitted form, any file with both a checksum and a url is shown as Uploaded,
        // whatever its stored status.
        fieldView.submitItems(files.map { file ->
          FormFile(file.name, file.contentType, file.size, file.documentUri, file.checksum, file.url, if (isSubmitted && !file.checksum.isNullOrEmpty() && !file.url.isNullOrEmpty()) UploadState.Uploaded else file.status)
        })
      }
    }
    if (keysMap.containsKey(field.key)) {
      // Maps a stored error key to a message. Several upload error codes share the invalid file
      // type text, and unknown keys get the default message.
      fieldView.selectIndex(when(keysMap[field.key].orEmpty()) {
        "REQUIRED" -> R.string.dixa_form_required_error
        "REGEX" -> R.string.dixa_form_regex_error
        "MIME_TYPES" -> R.string.dixa_form_invalid_file_type_error
        "MAX_TEXT_SIZE" -> R.string.dixa_form_input_exceeds_limit_error
        "MAX_TOTAL_FILE_SIZE" -> R.string.dixa_form_max_total_file_size_error
        "MAX_SINGLE_FILE_SIZE" -> R.string.dixa_form_file_too_big_error
        "invalid-mime-type" -> R.string.dixa_form_invalid_file_type_error
        "invalid-file-size" -> R.string.dixa_form_invalid_file_type_error
        "file-size-exceeds-limit" -> R.string.dixa_form_file_too_big_error
        "invalid-checksum" -> R.string.dixa_form_invalid_file_type_error
        "unsafe-html-as-plain-text" -> R.string.dixa_form_invalid_file_type_error
        else -> R.string.dixa_form_default_error
      })
    }
    if (isSubmitted) {
      fieldView.hide()
      fieldView.show()
    }
  }

  private fun createFieldView(field: FormField): ChatComposerView = when (field) {
    is TextFieldModel -> FormTextFieldView(field, 0)
    is EmailField -> FormTextFieldView(field, 32)
    is TextAreaField -> TextAreaFormField(field)
    is SelectField -> SelectFormField(field)
    is Files -> FormFilesInput(field, validator, {
      formManager.startUpload(form.formId, field.key)
    }, { file ->
      formManager.removeFile(form.formId, field.key, file)
    })
    else -> NoOpFormFieldListener(field)
  }

  private fun storeFieldValue(
    fieldView: ChatComposerView,
    field: FormField,
    showErrors: Boolean
  ) {
    val value = fieldView.getValue()
    val files = fieldView.getItems()
    validator.validateField(fieldView, field, showErrors)
    val formId = form.formId
    val fieldKey = field.key
    val type = field.type
    if (!formManager.filesByForm.containsKey(formId)) {
      formManager.filesByForm.put(formId, mutableMapOf())
    }
    // Non-empty text takes precedence over files. With neither, an empty string and an empty list
    // are stored, so the key still exists and render restores the field. Example: value "" with
    // two files gives a FILES value holding those two files.
    formManager.filesByForm.getValue(formId).put(fieldKey, if (!value.isNullOrEmpty())
        FormValue(type, value)
    else if (!files.isNullOrEmpty())
        FormValue(FormFieldType.FILES, files = files)
    else
        FormValue(type, "", emptyList()))
  }
}
