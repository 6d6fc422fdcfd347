/*
 * Suspending function object that, when invoked, posts the first-step-end event to the view
 * model's event channel.
 */
package io.drasalio.auth.presentation.screen.createProfile

import kotlinx.coroutines.CoroutineScope

/**
 * Sends [CreateProfileViewModel.CreateProfileEvent.OnFirstStepEnd] to the view model's event channel.
 */
internal class CreateProfileViewModelOnNextFirstStepClickClosure1x1(
    private val viewModel: CreateProfileViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Can suspend until the channel takes the event.
        viewModel.vmEventChannel.send(CreateProfileViewModel.CreateProfileEvent.OnFirstStepEnd)
    }
}
