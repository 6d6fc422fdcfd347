/*
 * Builds a CustomMenuItemsRepositoryImpl from the CustomMenuItemsApi and a TokenProvider resolved
 * in the Koin scope.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.feature.myspace.data.repository.CustomMenuItemsRepositoryImpl
import io.drasalio.shared.feature.myspace.infrastructure.remote.CustomMenuItemsApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedSingleOfDefaultClosure30x3 : (Scope, ParametersHolder) -> CustomMenuItemsRepositoryImpl {
    /**
     * The API is resolved before the TokenProvider, and both are looked up by type. Either lookup
     * throws if the scope has no matching definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomMenuItemsRepositoryImpl =
        CustomMenuItemsRepositoryImpl(
            scope.get<CustomMenuItemsApi>(),
            scope.get<TokenProvider>(),
        )
}
