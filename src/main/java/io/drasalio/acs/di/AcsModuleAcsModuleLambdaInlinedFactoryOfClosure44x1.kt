/*
 * Builds an UnlockSaltoAcsUseCaseImpl for Koin by taking a Context, AppResources and
 * PreferencesRepository from the calling scope and passing them to the constructor in that order.
 */
package io.drasalio.acs.di

import android.content.Context
import io.drasalio.acs.domain.usecase.impl.UnlockSaltoAcsUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.resources.AppResources
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x1 : Function2<Scope, ParametersHolder, UnlockSaltoAcsUseCaseImpl> {
    /**
     * Arguments are resolved left to right, so if any of the three has no definition, Koin throws
     * before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnlockSaltoAcsUseCaseImpl =
        UnlockSaltoAcsUseCaseImpl(
            scope.get<Context>(),
            scope.get<AppResources>(),
            scope.get<PreferencesRepository>(),
        )
}
