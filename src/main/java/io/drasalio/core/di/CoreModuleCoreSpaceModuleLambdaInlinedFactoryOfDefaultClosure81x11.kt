/*
 * Koin definition that builds IsUnitInformationVisibleUseCaseImpl on top of a GetAppFlavorUseCase
 * resolved from the scope.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.core.GetAppFlavorUseCase
import io.drasalio.core.domain.useCase.person.IsUnitInformationVisibleUseCaseImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x11 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // This resolves another use case rather than a repository, so a GetAppFlavorUseCase
        // definition must exist in the same Koin graph.
        val gafuc: GetAppFlavorUseCase = scope.get()
        return IsUnitInformationVisibleUseCaseImpl(gafuc)
    }
}
