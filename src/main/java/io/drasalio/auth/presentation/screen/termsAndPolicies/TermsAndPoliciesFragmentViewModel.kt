/*
 * Runs each screen intent in its own coroutine in viewModelScope, which ties the work, such as
 * clearing the profile draft, to the ViewModel's lifetime.
 */
package io.drasalio.auth.presentation.screen.termsAndPolicies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasalio.auth.domain.useCase.signUp.ClearProfileDraftUseCase
import kotlinx.coroutines.launch

internal class TermsAndPoliciesFragmentViewModel(
    private val clearProfileDraft: ClearProfileDraftUseCase,
) : ViewModel() {

    fun onIntent(intent: TermsAndPoliciesIntent) {
        viewModelScope.launch {
            // Because the when covers a sealed interface, adding an intent requires a new branch
            // here.
            when (intent) {
                TermsAndPoliciesIntent.ClearProfileDraft -> clearProfileDraft()
            }
        }
    }
}
