/*
 * Constructs a GetShipmentDetailUseCaseImpl around the MyPupRepository resolved from the Koin
 * scope.
 */
package io.drasalio.mypup.di

import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.usecase.GetShipmentDetailUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x9 : Function2<Scope, ParametersHolder, GetShipmentDetailUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetShipmentDetailUseCaseImpl {
        // Any parameters passed at resolution are ignored. Each call builds a new use case
        // instance with the repository the scope returns.
        return GetShipmentDetailUseCaseImpl(
            scope.get<MyPupRepository>(),
        )
    }
}
