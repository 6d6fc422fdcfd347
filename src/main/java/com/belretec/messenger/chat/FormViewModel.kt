package com.belretec.messenger.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.form.without.conversation.data.entity.FormDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch

class FormViewModel(
    internal val settingsComponent: BrandLogoProvider,
    private val navigationRouter: DeferredNavigator,
    getFormsUseCase: FormRepository,
    internal val submitFormUseCase: FormSubmitter,
    internal val moshi: Moshi,
) : BaseViewModel2() {

    internal var selectedForm: FormDto? = null
    private val userSettings = settingsComponent.settings
    /**
     * The upload manager calls back into this view model and runs in viewModelScope.
     */
    internal val formStore = FormUploadManager(AddOpenFormFileRef(this), CancelUploadReference(this), FormResponseHandler(this), viewModelScope)
    internal val formAnswers: MutableMap<String, Any> = mutableMapOf()
    /**
     * The initial UI state is SmoothScrollRequest.
     */
    internal val uiState = MutableLiveData<FormUIStatus>(SmoothScrollRequest)

    val submitEvents = SingleEventLiveData<SubmitResult>()
    private val errorEvents = SingleEventLiveData<FormSubmitError>()
    internal val fieldErrors = mutableMapOf<String, Any>()

    init {
        // Loading starts once, when the view model is created, and is cancelled with
        // viewModelScope.
        viewModelScope.launch(block = FormLoadCoroutine(this@FormViewModel, getFormsUseCase))
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
