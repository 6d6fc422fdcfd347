package io.drasalio.auth.presentation.screen.singIn

import io.drasalio.auth.domain.useCase.signIn.UpdatePreferencesUserEmailUseCase
import kotlinx.coroutines.CoroutineScope

// Stores the e-mail received from the Facebook sign-in in the user preferences
internal class SignInFragmentViewModelSaveFacebookEmailClosure1x1x1(
    private val viewModel: SignInFragmentViewModel,
    private val email: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs inside the given scope, but the scope itself is never used. It only forwards the
     * captured e-mail to the view model's preference update, unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updatePreferencesUserEmail(UpdatePreferencesUserEmailUseCase.Params(email))
    }
}
