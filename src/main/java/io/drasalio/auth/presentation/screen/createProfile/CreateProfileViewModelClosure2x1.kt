package io.drasalio.auth.presentation.screen.createProfile

import io.drasalio.core.extensions.EMPTY
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that clears the first name error once a non-blank value is emitted.
 *
 * Stores a reference to the [CreateProfileViewModel] to update
 * the first name error state.
 */
internal class CreateProfileViewModelClosure2x1(
    private val viewModel: CreateProfileViewModel
) : FlowCollector<String> {
    
    /**
     * Only clears the error and never sets it, so a blank value leaves any existing first name
     * error as it is.
     */
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) {
            viewModel.firstNameError.value = String.EMPTY
        }
    }
}
