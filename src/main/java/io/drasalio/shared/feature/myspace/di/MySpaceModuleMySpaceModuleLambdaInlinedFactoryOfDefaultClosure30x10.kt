/*
 * Creates a GetMySpacesUseCaseImpl whose only dependency, a SpaceRepository, is resolved from the
 * given Koin scope.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.GetMySpacesUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x10 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The type that get looks up comes from the declared variable type, and with no qualifier
        // Koin matches the unqualified SpaceRepository definition.
        val spaceRepository: SpaceRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        return GetMySpacesUseCaseImpl(spaceRepository)
    }
}
