package io.drasalio.auth.presentation.screen.createProfile

import io.drasalio.core.extensions.EMPTY
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that clears the last name error once a non-blank value is emitted.
 *
 * Stores a reference to the [CreateProfileViewModel] to update
 * the last name error state.
 */
internal class CreateProfileViewModelClosure3x1(
    private val viewModel: CreateProfileViewModel
) : FlowCollector<String> {
    
    /**
     * Only clears the error and never sets it, so a blank value leaves any existing last name
     * error as it is.
     */
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) {
            viewModel.lastNameError.value = String.EMPTY
        }
    }
}
