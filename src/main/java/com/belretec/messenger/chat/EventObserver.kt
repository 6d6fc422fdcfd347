/*
 * Applies each screen state that the contact form emits to a ContactUsFormFragment. Loading, the
 * two close-bar states and the error state only toggle which views are visible. FormRequested
 * builds a Form from the DTO, keeps it on the fragment with its FormBinder and renders it.
 * FormSubmitError then reuses that stored Form and binder: it writes the responses and failed
 * validations into the shared formStore before re-rendering. So a FormRequested must come before
 * any FormSubmitError.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belretec.messenger.R
import com.belretec.messenger.form.without.conversation.data.entity.FieldDto
import com.belretec.messenger.form.without.conversation.data.entity.FormFieldSubmissionValidationFailed
import java.util.UUID
import kotlinx.coroutines.launch

class EventObserver(private val fragment: ContactUsFormFragment) : (ScrollRequestBase) -> Unit {

  override fun invoke(uiState: ScrollRequestBase) {
    when (uiState) {
      is SmoothScrollRequest -> {
        // Shows only the progress bar and hides the form and both close bars.
        fragment.binding.formRoot.visibility = View.GONE
        fragment.binding.primaryCloseBar.root.visibility = View.GONE
        fragment.binding.progressBar.visibility = View.VISIBLE
        fragment.binding.secondaryCloseBar.root.visibility = View.GONE
      }
      is FormRequested -> {
        fragment.binding.formRoot.visibility = View.VISIBLE
        fragment.binding.primaryCloseBar.root.visibility = View.GONE
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.secondaryCloseBar.root.visibility = View.GONE
        // The navigator is set here first, because the render call below and any later
        // FormSubmitError re-render dereference it with !!.
        fragment.navigator = fragment.binding.includeForm
        // Each FormRequested gets a new random instance id, so rendering the form again produces a
        // distinct Form instance.
        val instanceId = UUID.randomUUID().toString()
        val formDto = uiState.form
        val formId = formDto.formId
        val version = formDto.formVersion.toInt()
        // Only the five listed field kinds are converted. Any other FieldDto subtype maps to null
        // and is left out of the rendered form.
        val fields = formDto.fields.mapNotNull { field ->
          when (field) {
            is FieldDto.TextField -> TextFieldModel(
              field.fieldId,
              field.label,
              field.placeholder,
              ContactUsFormFragment.mapValidations(field.validations)
            )
            is FieldDto.TextArea -> TextAreaField(
              field.fieldId,
              field.label,
              field.placeholder,
              ContactUsFormFragment.mapValidations(field.validations)
            )
            is FieldDto.Email -> EmailField(
              field.fieldId,
              field.label,
              field.placeholder,
              ContactUsFormFragment.mapValidations(field.validations)
            )
            is FieldDto.Select -> {
              val options = field.options.map { option -> option.label }
              val validations = ContactUsFormFragment.mapValidations(field.validations)
              SelectField(field.fieldId, field.label, field.placeholder, validations, options)
            }
            is FieldDto.Files -> Files(
              field.fieldId,
              field.label,
              field.placeholder,
              ContactUsFormFragment.mapValidations(field.validations),
              null,
              null,
              null
            )
            else -> null
          }
        }
        // The Form combines the new instance id, a copy of the converted fields, and the DTO's
        // formId and version. The rest of its arguments are fixed defaults.
        val form = Form(instanceId, null, false, emptyList(), Pending.INSTANCE, null, ArrayList(fields), null, formId, version, ContactFormType.DEFAULT)
        // The stored Form supplies the formId that FormSubmitError uses as the key into the store.
        fragment.viewModelFactory = form
        val formView = FormBinder(fragment.viewModel.formStore, form)
        fragment.fileHelper = formView
        // The binder is kept in fileHelper so that FormSubmitError can render it again without
        // rebuilding the Form.
        formView.render(fragment.navigator!!, false)
        // Collection runs in the view lifecycle scope, so it is cancelled when the fragment's view
        // is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
          fragment.collectFormEvents(uiState)
        }
      }
      is FormSubmitError -> {
        // The form stays visible, so the user can correct input under the error snackbar.
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.primaryCloseBar.root.visibility = View.GONE
        fragment.binding.secondaryCloseBar.root.visibility = View.GONE
        fragment.binding.formRoot.visibility = View.VISIBLE
        val text = fragment.getString(R.string.dixa_form_submit_failed_snackbar_text)
        val icon = R.drawable.ic_dixa_snackbar_error
        val container = fragment.binding.coordinatorLayout
        // -2: the snackbar stays until dismissed
        val snackbar = DixaSnackbar.make(container, -2)
        snackbar.binding.imageViewIcon.setImageResource(icon)
        snackbar.binding.textViewMessage.text = text
        snackbar.show()
        val cache = fragment.viewModel.formStore
        // This requires an earlier FormRequested. If none came first, the !! throws.
        val formId = fragment.viewModelFactory!!.formId
        val responses = uiState.responses
        // Only FieldSubmissionValidationFailed errors are kept, mapped from field id to validation
        // type name. If a field id appears twice, toMap keeps the last entry.
        val invalidResponses = uiState.invalidInputs.mapNotNull { error ->
          when (error) {
            is FormFieldSubmissionValidationFailed -> error.fieldId to error.validation.type.name
            else -> null
          }
        }.toMap()
        // Both store entries for this formId are replaced rather than merged. They are written
        // before the render call below, so the re-render reads the updated values.
        cache.filesByForm[formId] = (responses as Map<String, FormValue>).toMutableMap()
        cache.pendingKeys[formId] = invalidResponses.toMutableMap()
        fragment.fileHelper!!.render(fragment.navigator!!, false)
      }
      is ForceScrollRequest -> {
        // Shows only the secondary close bar.
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.formRoot.visibility = View.GONE
        fragment.binding.primaryCloseBar.root.visibility = View.GONE
        fragment.binding.secondaryCloseBar.root.visibility = View.VISIBLE
      }
      is FormErrorState -> {
        // Shows only the primary close bar.
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.formRoot.visibility = View.GONE
        fragment.binding.primaryCloseBar.root.visibility = View.VISIBLE
        fragment.binding.secondaryCloseBar.root.visibility = View.GONE
      }
    }
  }
}
