/*
 * Creates GetMyTimeUntilMovingUseCaseImpl for Koin, taking both of its constructor arguments from
 * the supplied scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetMyTimeUntilMovingUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x8 : Function2<Scope, ParametersHolder, GetMyTimeUntilMovingUseCaseImpl> {
    /**
     * Both scope.get() calls below take their types from the constructor parameters at their
     * positions, so each lookup is resolved on its own.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetMyTimeUntilMovingUseCaseImpl {
        // tenant repository first, settings repository second
        return GetMyTimeUntilMovingUseCaseImpl(
            scope.get(),
            scope.get(),
        )
    }
}
