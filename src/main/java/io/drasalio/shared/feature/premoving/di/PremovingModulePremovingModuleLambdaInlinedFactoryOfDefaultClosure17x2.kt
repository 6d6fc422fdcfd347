/*
 * Assembles a PremovingChecklistViewModel from five premoving use cases, each resolved from the
 * given Koin scope. The fetch, mark-seen and mark-done use cases come from bindings such as the
 * repository-backed factories, and the click and skip use cases come from the analytics-backed
 * ones.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionsUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionClickedUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionSkippedUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.SetAllPremovingStepsSeenUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.SetPremovingActionAsDoneUseCase
import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x2 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Named arguments tie each use case to its parameter, so reordering these lines keeps the
        // wiring intact. They still resolve top to bottom, and the first missing binding throws.
        return PremovingChecklistViewModel(
            getPremovingActionsUseCase = scope.get<GetPremovingActionsUseCase>(),
            setAllPremovingStepsSeenUseCase = scope.get<SetAllPremovingStepsSeenUseCase>(),
            setPremovingActionAsDoneUseCase = scope.get<SetPremovingActionAsDoneUseCase>(),
            premovingActionSkippedUseCase = scope.get<PremovingActionSkippedUseCase>(),
            premovingActionClickedUseCase = scope.get<PremovingActionClickedUseCase>()
        )
    }
}
