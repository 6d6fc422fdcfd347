/*
 * Builds a SecomRepositoryImpl around the SecomApi resolved from the given Koin scope and returns
 * it typed as Any.
 */
package io.drasalio.acs.di

import io.drasalio.acs.api.SecomApi
import io.drasalio.acs.data.impl.SecomRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x5 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The lookup is by the SecomApi type, so any implementation registered for it is used here.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        SecomRepositoryImpl(scope.get<SecomApi>())
}
