/*
 * Builds GetPreferredCalendarIdUseCaseImpl from the PreferencesRepository and Android Context
 * resolved in the passed Koin scope. It takes the same repository type the
 * SetPreferredCalendarIdUseCaseImpl factory is given.
 */
package io.drasalio.core.di

import android.content.Context
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.calendar.GetPreferredCalendarIdUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x49 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any = GetPreferredCalendarIdUseCaseImpl(
        scope.get<PreferencesRepository>(),
        scope.get<Context>()
    )
}
