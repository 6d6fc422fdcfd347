/*
 * Creates the TermsAndPoliciesFragmentViewModel for Koin, handing it a ClearProfileDraftUseCase
 * from the scope.
 */
package io.drasalio.auth.di

import androidx.lifecycle.ViewModel
import io.drasalio.auth.domain.useCase.signUp.ClearProfileDraftUseCase
import io.drasalio.auth.presentation.screen.termsAndPolicies.TermsAndPoliciesFragmentViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedViewModelOfDefaultClosure34x1 : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * The declared result is the ViewModel base type, but every call actually returns the concrete
     * TermsAndPoliciesFragmentViewModel.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return TermsAndPoliciesFragmentViewModel(
            scope.get<ClearProfileDraftUseCase>(),
        )
    }
}
