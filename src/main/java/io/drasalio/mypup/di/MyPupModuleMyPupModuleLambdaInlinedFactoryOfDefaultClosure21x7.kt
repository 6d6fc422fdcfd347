/*
 * Returns a MyPupLogoutUseCaseImpl that wraps the scope's MyPupRepository.
 */
package io.drasalio.mypup.di

import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.usecase.MyPupLogoutUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x7 : Function2<Scope, ParametersHolder, MyPupLogoutUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MyPupLogoutUseCaseImpl {
        // A fresh use case is constructed on every invoke. A missing repository definition makes
        // Koin throw at this lookup.
        return MyPupLogoutUseCaseImpl(
            scope.get<MyPupRepository>(),
        )
    }
}
