/*
 * Creates a GetShipmentsUseCaseImpl from the scope's MyPupRepository and PreferencesRepository.
 */
package io.drasalio.mypup.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.usecase.GetShipmentsUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x5 : Function2<Scope, ParametersHolder, GetShipmentsUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetShipmentsUseCaseImpl {
        // The repository comes first and the preferences second. This is the reverse of the order
        // used for GetAccountPickUpPointUseCaseImpl, so check the constructor before copying
        // either block.
        return GetShipmentsUseCaseImpl(
            scope.get<MyPupRepository>(),
            scope.get<PreferencesRepository>(),
        )
    }
}
