/*
 * Creates a SetupHidUseCaseImpl from five collaborators looked up in the Koin scope, including the
 * Gson instance and AwaitEventFeedbackUseCase, and passes them in constructor order.
 */
package io.drasalio.acs.di

import com.google.gson.Gson
import io.drasalio.acs.data.AcsRepository
import io.drasalio.acs.domain.usecase.impl.SetupHidUseCaseImpl
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x3 : Function2<Scope, ParametersHolder, SetupHidUseCaseImpl> {
    /**
     * Each invoke constructs a new SetupHidUseCaseImpl, and where this function is registered
     * decides how often Koin calls it. If the constructor's parameter order changes, this list of
     * lookups must change with it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetupHidUseCaseImpl =
        SetupHidUseCaseImpl(
            scope.get<CoreRepository>(),
            scope.get<AcsRepository>(),
            scope.get<AppResources>(),
            scope.get<Gson>(),
            scope.get<AwaitEventFeedbackUseCase>(),
        )
}
