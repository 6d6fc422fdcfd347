/*
 * Koin definition that supplies a ProfileCache.Scope without resolving any dependencies.
 */
package io.drasalio.core.di

import io.drasalio.core.data.profile.ProfileCache


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreModuleCoreSpaceModuleClosure1x27 : Function2<Scope, ParametersHolder, ProfileCache.Scope> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileCache.Scope {
        // Each call returns a new instance.
        return ProfileCache.Scope()
    }
}
