/*
 * Builds a MyPupSignInUseCaseImpl on top of the MyPupRepository found in the Koin scope.
 */
package io.drasalio.mypup.di

import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.usecase.MyPupSignInUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x6 : Function2<Scope, ParametersHolder, MyPupSignInUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MyPupSignInUseCaseImpl {
        // The ParametersHolder is ignored. The only dependency is the repository, resolved by its
        // interface type.
        return MyPupSignInUseCaseImpl(
            scope.get<MyPupRepository>(),
        )
    }
}
