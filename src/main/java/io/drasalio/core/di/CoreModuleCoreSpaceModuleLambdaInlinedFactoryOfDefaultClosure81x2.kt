/*
 * Koin definition that builds GetSpaceUnitByIdUseCaseImpl around the SpaceRepository resolved from
 * the scope.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.space.GetSpaceUnitByIdUseCaseImpl
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x2 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // SpaceRepository comes from the shared myspace feature package, so a definition for it
        // must be loaded into the same Koin graph for this lookup to succeed.
        val spaceRepository: SpaceRepository = scope.get()
        return GetSpaceUnitByIdUseCaseImpl(spaceRepository)
    }
}
