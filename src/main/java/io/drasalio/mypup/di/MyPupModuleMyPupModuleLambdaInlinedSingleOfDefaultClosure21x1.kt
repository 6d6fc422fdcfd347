/*
 * Constructs the MyPupRepositoryImpl from the scope's MyPupApi and PreferencesRepository.
 */
package io.drasalio.mypup.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.mypup.data.MyPupRepositoryImpl
import io.drasalio.mypup.data.api.MyPupApi
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedSingleOfDefaultClosure21x1 :
    Function2<Scope, ParametersHolder, MyPupRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MyPupRepositoryImpl {
        // MyPupApi is requested by interface, while a sibling closure builds MyPupApiImpl. The two
        // connect only if the scope binds that class to MyPupApi.
        return MyPupRepositoryImpl(
            scope.get<MyPupApi>(),
            scope.get<PreferencesRepository>(),
        )
    }
}
