/*
 * Supplies a MyPupIsUserLoggedInUseCaseImpl built around the PreferencesRepository that the given
 * Koin scope resolves.
 */
package io.drasalio.mypup.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.mypup.domain.usecase.MyPupIsUserLoggedInUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x10 :
    Function2<Scope, ParametersHolder, MyPupIsUserLoggedInUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MyPupIsUserLoggedInUseCaseImpl {
        // The parameters holder is never read, so values passed at injection time do not change
        // what is built.
        return MyPupIsUserLoggedInUseCaseImpl(
            scope.get<PreferencesRepository>(),
        )
    }
}
