package com.belretec.messenger.chat

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belretec.messenger.R
import com.belretec.messenger.form.without.conversation.data.entity.FieldDto
import com.belretec.messenger.form.without.conversation.data.entity.FormFieldSubmissionValidationFailed
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Every state sets all four layouts, so exactly one of form, progress, error or success is
 * visible.
 */
class EventObserver(private val fragment: ContactUsFormFragment) : (UiState) -> Unit {

  override fun invoke(uiState: UiState) {
    when (uiState) {
      is LoadingUiState -> {
        fragment.binding.formRoot.visibility = View.GONE
        fragment.binding.errorLayout.root.visibility = View.GONE
        fragment.binding.progressBar.visibility = View.VISIBLE
        fragment.binding.successLayout.root.visibility = View.GONE
      }
      is FormLoadedUiState -> {
        fragment.binding.formRoot.visibility = View.VISIBLE
        fragment.binding.errorLayout.root.visibility = View.GONE
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.successLayout.root.visibility = View.GONE
        // The binding is set before FormView renders into it below, and again on each form load.
        fragment.formBinding = FormLayoutBinding.bind(fragment.binding.formContainer.root)
        // A new random id on every load, so each load is a separate form instance.
        val instanceId = UUID.randomUUID().toString()
        val formDto = uiState.form
        val formId = formDto.id
        // The version is narrowed to Int for FormModel.
        val version = formDto.version.toInt()
        val fields = formDto.fields.map { field ->
          when (field) {
            is FieldDto.TextField -> TextFieldModel(
              field.id,
              field.label,
              field.placeholder,
              ContactUsFormFragment.toValidationModels(field.validations)
            )
            is FieldDto.TextArea -> TextAreaModel(
              field.id,
              field.label,
              field.placeholder,
              ContactUsFormFragment.toValidationModels(field.validations)
            )
            is FieldDto.Email -> EmailFieldModel(
              field.id,
              field.label,
              field.placeholder,
              ContactUsFormFragment.toValidationModels(field.validations)
            )
            is FieldDto.Select -> {
              // Only option labels reach the model. Any other data on an option is dropped here.
              val options = field.options.map { option -> option.label }
              val validations = ContactUsFormFragment.toValidationModels(field.validations)
              SelectFieldModel(field.id, field.label, field.placeholder, validations, options)
            }
            is FieldDto.Files -> FilesFieldModel(
              field.id,
              field.label,
              field.placeholder,
              ContactUsFormFragment.toValidationModels(field.validations),
              null,
              null,
              null
            )
          }
        }
        val form = FormModel(null, fields, null, formId, version, instanceId)
        fragment.form = form
        val formView = FormView(fragment.component.formResponseCache, form)
        fragment.formView = formView
        formView.render(fragment.formBinding, false)
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
          fragment.collectFormEvents(uiState)
        }
      }
      is SubmitFailedUiState -> {
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.errorLayout.root.visibility = View.GONE
        fragment.binding.successLayout.root.visibility = View.GONE
        // The form stays visible after a failed submit, so the entered values can be corrected.
        fragment.binding.formRoot.visibility = View.VISIBLE
        val text = fragment.getString(R.string.dixa_form_submit_failed_snackbar_text)
        val icon = R.drawable.ic_dixa_snackbar_error
        val container = fragment.binding.coordinatorLayout
        // -2: the snackbar stays until dismissed
        val snackbar = DixaSnackbarFactory.make(container, -2)
        snackbar.binding.icon.setImageResource(icon)
        snackbar.binding.message.text = text
        snackbar.build().show()
        val cache = fragment.component.formResponseCache
        val formId = fragment.form.formId
        val responses = uiState.responses
        // Each validation failure becomes a fieldId-to-message entry. In toMap a later failure for
        // the same field overwrites an earlier one.
        val invalidResponses = uiState.errors.map { error ->
          when (error) {
            is FormFieldSubmissionValidationFailed -> error.fieldId to error.error.reason().message()
          }
        }.toMap()
        // The cache is filled before re-rendering so render shows the submitted responses and
        // their errors. Entries under this form id are replaced, not merged.
        cache.responses[formId] = responses.toMutableMap()
        cache.invalidResponses[formId] = invalidResponses.toMutableMap()
        // This re-renders into the existing binding. The form is not rebuilt.
        fragment.formView.render(fragment.formBinding, false)
      }
      is SubmittedUiState -> {
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.formRoot.visibility = View.GONE
        fragment.binding.errorLayout.root.visibility = View.GONE
        fragment.binding.successLayout.root.visibility = View.VISIBLE
      }
      is ErrorUiState -> {
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.formRoot.visibility = View.GONE
        fragment.binding.errorLayout.root.visibility = View.VISIBLE
        fragment.binding.successLayout.root.visibility = View.GONE
      }
    }
  }
}
