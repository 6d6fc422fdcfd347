/*
 * Builds a CombinedShipmentPagingProviderImpl from the GetShipmentsUseCase that the Koin scope
 * resolves.
 */
package io.drasalio.mypup.di

import io.drasalio.mypup.domain.usecase.GetShipmentsUseCase
import io.drasalio.mypup.paging.CombinedShipmentPagingProviderImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x3 :
    Function2<Scope, ParametersHolder, CombinedShipmentPagingProviderImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): CombinedShipmentPagingProviderImpl {
        // The use case is fetched by interface. GetShipmentsUseCaseImpl, built in a sibling
        // closure, ends up here only if the scope binds it to GetShipmentsUseCase.
        return CombinedShipmentPagingProviderImpl(
            scope.get<GetShipmentsUseCase>(),
        )
    }
}
