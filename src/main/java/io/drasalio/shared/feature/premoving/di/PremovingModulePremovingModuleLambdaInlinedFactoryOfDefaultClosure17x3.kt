/*
 * Constructs a PremovingActionDetailViewModel from three use cases looked up in the Koin scope:
 * fetching an action by index, marking an action done, and recording clicks.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionByIndexUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionClickedUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.SetPremovingActionAsDoneUseCase
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x3 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each named argument resolves in listed order, and any absent binding makes get throw
        // before the view model exists.
        return PremovingActionDetailViewModel(
            getPremovingActionByIndex = scope.get<GetPremovingActionByIndexUseCase>(),
            setPremovingActionAsDone = scope.get<SetPremovingActionAsDoneUseCase>(),
            premovingActionClicked = scope.get<PremovingActionClickedUseCase>()
        )
    }
}
