/*
 * Koin factory function that resolves PreferencesRepository and GetHidCardsUseCase from the scope
 * and passes them to AcsUseCaseImpl in that constructor order.
 */
package io.drasalio.acs.di

import io.drasalio.acs.domain.usecase.hid.GetHidCardsUseCase
import io.drasalio.acs.domain.usecase.impl.AcsUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x2 : Function2<Scope, ParametersHolder, AcsUseCaseImpl> {
    /**
     * GetHidCardsUseCase is requested by that type, so whichever definition the scope binds to it
     * is the one injected here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AcsUseCaseImpl = AcsUseCaseImpl(
        scope.get<PreferencesRepository>(),
        scope.get<GetHidCardsUseCase>(),
    )
}
