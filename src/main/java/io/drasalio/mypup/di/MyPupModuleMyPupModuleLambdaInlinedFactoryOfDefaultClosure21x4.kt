/*
 * Supplies a FilterPickUpUseCaseImpl backed by the MyPupRepository that the Koin scope resolves.
 */
package io.drasalio.mypup.di

import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.usecase.FilterPickUpUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x4 : Function2<Scope, ParametersHolder, FilterPickUpUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): FilterPickUpUseCaseImpl {
        // Each invoke calls the constructor afresh. How long the repository passed in lives
        // depends on its own definition in the scope.
        return FilterPickUpUseCaseImpl(
            scope.get<MyPupRepository>(),
        )
    }
}
