/*
 * Provides an UnlockLockerUseCaseImpl whose single dependency is the MyPupRepository from the Koin
 * scope.
 */
package io.drasalio.mypup.di

import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.usecase.UnlockLockerUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x8 : Function2<Scope, ParametersHolder, UnlockLockerUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): UnlockLockerUseCaseImpl {
        // The repository is fetched by interface type. Parameters supplied by the caller are not
        // read.
        return UnlockLockerUseCaseImpl(
            scope.get<MyPupRepository>(),
        )
    }
}
