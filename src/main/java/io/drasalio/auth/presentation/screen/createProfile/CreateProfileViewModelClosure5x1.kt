package io.drasalio.auth.presentation.screen.createProfile

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that triggers phone number validation on every emitted value.
 * 
 * Stores a reference to the [CreateProfileViewModel] to invoke
 * the validation method.
 */
internal class CreateProfileViewModelClosure5x1(
    private val viewModel: CreateProfileViewModel
) : FlowCollector<String> {
    
    /**
     * The emitted value is ignored; validation reads the phone number from the view model itself.
     */
    override suspend fun emit(value: String) {
        viewModel.validatePhoneNumber()
    }
}
