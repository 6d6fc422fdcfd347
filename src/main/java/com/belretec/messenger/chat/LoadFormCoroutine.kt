/*
 * Sends the form's responses in one suspending run and reports each stage through the view model's
 * uiState: a scroll request while working, an error state when stored identifiers are missing, a
 * forced scroll on success and a submit error otherwise. The request runs on the IO dispatcher
 * through RequestExecutor. HTTP error bodies are parsed with the view model's Moshi adapter to
 * recover failed validations.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.form.without.conversation.data.entity.FormSubmissionFailed
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class LoadFormCoroutine(
    private val viewModel: FormViewModel,
    private val uiState: FormResponse2
) {
    suspend fun execute() {
        viewModel.uiState.value = SmoothScrollRequest.instance
        // Both identifiers are read from the same shared preferences, and a null or empty value
        // for either skips the request entirely.
        val endpointId = (viewModel.settingsComponent.settingsRepository.settingsStorage as SettingsStore).sharedPreferences.getString("friendlyEndpointId", null)
        val tenantId = (viewModel.settingsComponent.settingsRepository.settingsStorage as SettingsStore).sharedPreferences.getString("friendlyOrganizationId", null)
        if (endpointId == null || endpointId.isEmpty() || tenantId == null || tenantId.isEmpty()) {
            viewModel.uiState.value = FormErrorState()
        } else {
            var result = withContext(Dispatchers.IO) {
                try {
                    Result.success(RequestExecutor(viewModel, tenantId, endpointId, this@LoadFormCoroutine.uiState).execute().getOrThrow())
                } catch (e: CancellationException) {
                    throw e
                } catch (error: Throwable) {
                    Result.failure(error)
                }
            }
            if (result.isSuccess) {
                viewModel.uiState.value = ForceScrollRequest.instance
            } else {
                val error = result.exceptionOrNull()
                var httpException = error as? HttpException
                if (httpException != null) {
                    val errorBody = httpException.response()?.errorBody()?.string()
                    val adapter = viewModel.moshi.adapter(FormError2::class.java)
                    // A missing or unparsable body gives null here, which leads to the error with
                    // no validations.
                    val formError = try { errorBody?.let {  adapter.fromJson(it) } } catch (e: Exception) { null }
                    if (formError is FormSubmissionFailed) {
                        // The responses are copied into a new LinkedHashMap, so the error state
                        // keeps their insertion order.
                        viewModel.uiState.value = FormSubmitError(formError.failedValidations, LinkedHashMap<Any?, Any?>(this@LoadFormCoroutine.uiState.responses))
                    } else {
                        viewModel.uiState.value = FormSubmitError(emptyList(), LinkedHashMap<Any?, Any?>(uiState.responses))
                    }
                } else {
                    viewModel.uiState.value = FormSubmitError(emptyList(), LinkedHashMap<Any?, Any?>(uiState.responses))
                }
            }
        }
    }
}
