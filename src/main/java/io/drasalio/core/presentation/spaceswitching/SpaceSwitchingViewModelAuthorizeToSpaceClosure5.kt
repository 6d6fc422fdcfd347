/*
 * Suspend callback that only runs the view model's startAirfobUseCase and returns nothing.
 */
package io.drasalio.core.presentation.spaceswitching

internal class SpaceSwitchingViewModelAuthorizeToSpaceClosure5(
    private val viewModel: SpaceSwitchingViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.startAirfobUseCase()
    }
}
