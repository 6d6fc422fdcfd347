/*
 * Builds a FlexipassRepositoryImpl around the FlexipassApi resolved from the given Koin scope and
 * returns it typed as Any.
 */
package io.drasalio.acs.di

import io.drasalio.acs.api.FlexipassApi
import io.drasalio.acs.data.impl.FlexipassRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x7 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The lookup is by the FlexipassApi type, so any implementation registered for it is used
     * here.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        FlexipassRepositoryImpl(scope.get<FlexipassApi>())
}
