package com.belretec.messenger.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.form.without.conversation.data.entity.FormDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FormViewModel(
    internal val settingsComponent: BrandLogoProvider,
    internal val navigationRouter: DeferredNavigator,
    getFormsUseCase: FormRepository,
    internal val submitFormUseCase: FormSubmitter,
    internal val moshi: Moshi,
) : BaseViewModel2() {

    internal var selectedForm: FormDto? = null
    internal val userSettings = settingsComponent.getSettings().theme
    /**
     * The upload manager calls back into this view model and runs in viewModelScope.
     */
    internal val formStore = FormUploadManager(this::addOpenFormFileCallback, CancelUploadReference(this), FormResponseHandler(this), viewModelScope)
    internal val formAnswers: LinkedHashMap<String, Any?> = linkedMapOf()
    /**
     * The initial UI state is SmoothScrollRequest.
     */
    internal val uiState = MutableLiveData<ScrollRequestBase>(SmoothScrollRequest.instance)

    val submitEvents = SingleEventLiveData()
    internal val errorEvents = SingleEventLiveData()
    internal val fieldErrors = mutableMapOf<String, Job>()

    init {
        // Loading starts once, when the view model is created, and is cancelled with
        // viewModelScope.
        viewModelScope.launch { loadForm(getFormsUseCase) }
    }

    /**
     * A form's answers to send (FormResponseHandler; written from its caller, as the view model lacks
     * it): sent in viewModelScope, the outcome posted to uiState.
     */
    internal fun onSubmitFormResponse(formResponse: FormResponse2) {
        viewModelScope.launch { LoadFormCoroutine(this@FormViewModel, formResponse).execute() }
    }

    /**
     * A picked file for the upload [uploadId] (the form screen's picker; written from its caller): the
     * form store shows it at once, the upload runs in viewModelScope and can be cancelled by its id.
     */
    internal fun uploadAttachment(uploadId: String, attachment: FileDetails) {
        formStore.registerFile(uploadId, attachment)
        fieldErrors[uploadId] = viewModelScope.launch { UploadFileCoroutine(this@FormViewModel, attachment, uploadId).run() }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
