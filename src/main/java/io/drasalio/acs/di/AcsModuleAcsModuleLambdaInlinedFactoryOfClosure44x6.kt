/*
 * Internal Koin factory function that builds a RemoveHidCardUseCaseImpl from a
 * PreferencesRepository and an AcsHidRepository taken from the scope.
 */
package io.drasalio.acs.di

import io.drasalio.acs.domain.usecase.hid.RemoveHidCardUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.hid.AcsHidRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x6 : Function2<Scope, ParametersHolder, RemoveHidCardUseCaseImpl> {
    /**
     * Preferences come first here, unlike in the GetHidCardsUseCaseImpl factory, because this
     * order has to match this constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveHidCardUseCaseImpl = RemoveHidCardUseCaseImpl(
        scope.get<PreferencesRepository>(),
        scope.get<AcsHidRepository>(),
    )
}
