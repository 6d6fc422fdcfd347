/*
 * Assembles a GetAccountPickUpPointUseCaseImpl from the stored preferences and the pickup
 * repository, both taken from the Koin scope.
 */
package io.drasalio.mypup.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.usecase.GetAccountPickUpPointUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x12 : Function2<Scope, ParametersHolder,
    GetAccountPickUpPointUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetAccountPickUpPointUseCaseImpl {
        // MyPupRepository is requested by its interface type, so the instance passed in is
        // whatever definition the scope holds for that type. Preferences come first and the
        // repository second.
        return GetAccountPickUpPointUseCaseImpl(
            scope.get<PreferencesRepository>(),
            scope.get<MyPupRepository>(),
        )
    }
}
