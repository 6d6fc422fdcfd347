/*
 * Produces a CombinedShipmentPagingSource whose only input is the CombinedShipmentPagingProvider
 * resolved from the Koin scope.
 */
package io.drasalio.mypup.di

import io.drasalio.mypup.paging.CombinedShipmentPagingProvider
import io.drasalio.mypup.paging.CombinedShipmentPagingSource
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x2 : Function2<Scope, ParametersHolder, CombinedShipmentPagingSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): CombinedShipmentPagingSource {
        // The provider is looked up by its interface type. The scope must be able to resolve that
        // exact type, or Koin throws when the paging source is requested.
        return CombinedShipmentPagingSource(
            scope.get<CombinedShipmentPagingProvider>(),
        )
    }
}
